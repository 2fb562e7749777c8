/*
 * Binds the fragment_search_result layout. It exposes a RecyclerView, two styled text views and
 * the binding of an included app bar, all under a ConstraintLayout root. inflate builds the tree
 * and hands its root to bind. bind checks the four ids in order and either returns a fully filled
 * binding or throws, naming the first id it could not find.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Bold;

/**
 * A view binding class for the layout resource <code>fragment_search_result.xml</code>.
 */
public final class FragmentSearchResultBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ID: <code>it.taldelix.android.activities:id/archiveSearchResultsList</code>
   */
	@NonNull
  public final RecyclerView archiveSearchResultsList;

  /**
   * ID: <code>it.taldelix.android.activities:id/articles_list_issue_date</code>
   */
	@NonNull
  public final TVFontSoleSansNumber_Regular articlesListIssueDate;

  /**
   * ID: <code>it.taldelix.android.activities:id/articles_list_issue_edition</code>
   */
	@NonNull
  public final TVFontSoleSerifHeadline_Bold articlesListIssueEdition;

  /**
   * ID: <code>it.taldelix.android.activities:id/include4</code>
   */
	@NonNull
  public final AppBarTextButtonBinding include4;

  /**
   * Only bind calls this, and only after all four lookups succeed, so no field is ever null.
   */
  private FragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView archiveSearchResultsList,
      @NonNull TVFontSoleSansNumber_Regular articlesListIssueDate,
      @NonNull TVFontSoleSerifHeadline_Bold articlesListIssueEdition,
      @NonNull AppBarTextButtonBinding include4) {
    this.rootView = rootView;
    this.archiveSearchResultsList = archiveSearchResultsList;
    this.articlesListIssueDate = articlesListIssueDate;
    this.articlesListIssueEdition = articlesListIssueEdition;
    this.include4 = include4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. When present, it also gives the root its
   * layout params even if the root is not attached.
   */
  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order archiveSearchResultsList, articles_list_issue_date,
   * articles_list_issue_edition, include4. If the root has no children at all, the very first
   * lookup returns null and the message names archiveSearchResultsList.
   */
  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.archiveSearchResultsList;
      RecyclerView archiveSearchResultsList = ViewBindings.findChildViewById(rootView, id);
      if (archiveSearchResultsList == null) {
        break missingId;
      }

      id = R.id.articles_list_issue_date;
      TVFontSoleSansNumber_Regular articlesListIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (articlesListIssueDate == null) {
        break missingId;
      }

      id = R.id.articles_list_issue_edition;
      TVFontSoleSerifHeadline_Bold articlesListIssueEdition = ViewBindings.findChildViewById(rootView, id);
      if (articlesListIssueEdition == null) {
        break missingId;
      }

      id = R.id.include4;
      // The included layout's root carries the id include4. It is found as a plain View, and
      // AppBarTextButtonBinding.bind then builds the nested binding from it.
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }
      AppBarTextButtonBinding binding_include4 = AppBarTextButtonBinding.bind(include4);

      // The cast to ConstraintLayout happens only after every lookup has passed. A root of another
      // class therefore throws ClassCastException here rather than the missing-view error.
      return new FragmentSearchResultBinding((ConstraintLayout) rootView, archiveSearchResultsList,
          articlesListIssueDate, articlesListIssueEdition, binding_include4);
    }
    // getResourceName gives the full name, such as it.taldelix.android.activities:id/include4,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
