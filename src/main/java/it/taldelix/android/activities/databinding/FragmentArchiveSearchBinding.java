/*
 * Gives typed references to the archive search screen. inflate creates the ConstraintLayout tree,
 * and bind looks up the eight exposed views in field order. It wraps the two included layouts,
 * archiveSearchResultsGridview and include4, in their own binding classes before moving on. The
 * private constructor is called only when each lookup succeeds; otherwise a NullPointerException
 * names the first absent id.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

/**
 * Holds the views of fragment_archive_search; each one with an id is required.
 */
public final class FragmentArchiveSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText archiveSearch;

  /**
   * Binding of an included layout; its own views are reached through this object, not through
   * lookups on the root.
   */
  @NonNull
  public final ArchiveSearchGridviewBinding archiveSearchResultsGridview;

  @NonNull
  public final AppBarTextButtonBinding include4;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TextView searchMessageHint;

  @NonNull
  public final LinearLayout searchNoResultsContainer;

  @NonNull
  public final TextView searchNoResultsKeys;

  /**
   * Arguments follow field order, and bind passes them in the same order, so a new view must be
   * added at the same place in both.
   */
  private FragmentArchiveSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText archiveSearch,
      @NonNull ArchiveSearchGridviewBinding archiveSearchResultsGridview,
      @NonNull AppBarTextButtonBinding include4,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView searchButton,
      @NonNull TextView searchMessageHint,
      @NonNull LinearLayout searchNoResultsContainer,
      @NonNull TextView searchNoResultsKeys) {
    this.rootView = rootView;
    this.archiveSearch = archiveSearch;
    this.archiveSearchResultsGridview = archiveSearchResultsGridview;
    this.include4 = include4;
    this.progressBar = progressBar;
    this.searchButton = searchButton;
    this.searchMessageHint = searchMessageHint;
    this.searchNoResultsContainer = searchNoResultsContainer;
    this.searchNoResultsKeys = searchNoResultsKeys;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with false, so the attach branch below never runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent, if any, only supplies LayoutParams, and inflate returns
    // the layout root, the view bind expects.
    View root = inflater.inflate(R.layout.fragment_archive_search, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveSearchBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its resource name.
    int id;
    // Each lookup first stores its id, so a break leaves id on the failed view. For example, a
    // missing searchButton is reported even if searchMessageHint is absent too.
    missingId: {
      id = R.id.archiveSearch;
      EditText archiveSearch = ViewBindings.findChildViewById(rootView, id);
      if (archiveSearch == null) {
        break missingId;
      }

      id = R.id.archiveSearchResultsGridview;
      // Looked up as a plain View because only its binding is kept.
      View archiveSearchResultsGridview = ViewBindings.findChildViewById(rootView, id);
      if (archiveSearchResultsGridview == null) {
        break missingId;
      }
      // Bound right after its root is found, before any later id is checked.
      ArchiveSearchGridviewBinding binding_archiveSearchResultsGridview = ArchiveSearchGridviewBinding.bind(archiveSearchResultsGridview);

      id = R.id.include4;
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }
      AppBarTextButtonBinding binding_include4 = AppBarTextButtonBinding.bind(include4);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchMessageHint;
      TextView searchMessageHint = ViewBindings.findChildViewById(rootView, id);
      if (searchMessageHint == null) {
        break missingId;
      }

      id = R.id.searchNoResultsContainer;
      LinearLayout searchNoResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchNoResultsContainer == null) {
        break missingId;
      }

      id = R.id.searchNoResultsKeys;
      TextView searchNoResultsKeys = ViewBindings.findChildViewById(rootView, id);
      if (searchNoResultsKeys == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; otherwise it throws ClassCastException.
      return new FragmentArchiveSearchBinding((ConstraintLayout) rootView, archiveSearch, binding_archiveSearchResultsGridview, binding_include4, progressBar, searchButton, searchMessageHint, searchNoResultsContainer, searchNoResultsKeys);
    }
    // getResourceName gives package:id/name, so the message ends in, for example,
    // id/searchNoResultsKeys.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
