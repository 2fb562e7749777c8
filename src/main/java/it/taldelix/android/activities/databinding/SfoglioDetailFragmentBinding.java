/*
 * Binds the sfoglio_detail_fragment layout: a ConstraintLayout root holding a background
 * ConstraintLayout, a TVFontSoleSerifHeadline_Bold title and a RecyclerView named indexList. Both
 * inflate overloads end in bind. bind resolves each child by id and returns a fully populated
 * binding, or throws a NullPointerException naming the first missing id.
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
import it.taldelix.android.views.TVFontSoleSerifHeadline_Bold;

public final class SfoglioDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final TVFontSoleSerifHeadline_Bold detailTitle;

  @NonNull
  public final RecyclerView indexList;

  private SfoglioDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout,
      @NonNull TVFontSoleSerifHeadline_Bold detailTitle, @NonNull RecyclerView indexList) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.detailTitle = detailTitle;
    this.indexList = indexList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfoglioDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfoglioDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and calls addView afterwards, so the root gets the parent's layout params
    // while attachment follows the caller's flag.
    View root = inflater.inflate(R.layout.sfoglio_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfoglioDetailFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.background_layout;
      // findChildViewById searches the root's descendants, and the assignment fixes the type. A
      // view of another class under this id fails with a ClassCastException rather than the
      // missing-view error.
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TVFontSoleSerifHeadline_Bold detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.indexList;
      RecyclerView indexList = ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a ConstraintLayout;
      // backgroundLayout is a separate child, not the root.
      return new SfoglioDetailFragmentBinding((ConstraintLayout) rootView, backgroundLayout,
          detailTitle, indexList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
