/*
 * Binds the archive menu item layout, a ConstraintLayout root with three required children, to
 * typed fields. inflate creates the views and calls bind. bind looks up each child by ID and only
 * then casts the root, inside the constructor call.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Medium;

public final class ArchiveMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Medium newspaperEdition;

  @NonNull
  public final AppCompatImageView selectedCircle;

  /**
   * Typed as plain View, so a view of any class carrying the view2 ID satisfies the lookup.
   */
  @NonNull
  public final View view2;

  private ArchiveMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Medium newspaperEdition,
      @NonNull AppCompatImageView selectedCircle, @NonNull View view2) {
    this.rootView = rootView;
    this.newspaperEdition = newspaperEdition;
    this.selectedCircle = selectedCircle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand afterwards, so bind always receives the item root and
    // never the parent.
    View root = inflater.inflate(R.layout.archive_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.newspaperEdition;
      TVFontSoleSansNumber_Medium newspaperEdition = ViewBindings.findChildViewById(rootView, id);
      if (newspaperEdition == null) {
        break missingId;
      }

      id = R.id.selectedCircle;
      AppCompatImageView selectedCircle = ViewBindings.findChildViewById(rootView, id);
      if (selectedCircle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A missing child is therefore reported first
      // as NullPointerException. A root that is not a ConstraintLayout fails with
      // ClassCastException only when every child was found.
      return new ArchiveMenuItemBinding((ConstraintLayout) rootView, newspaperEdition,
          selectedCircle, view2);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
