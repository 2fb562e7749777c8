/*
 * Gives typed access to the four required child views of the dropdown_menu_bookmarks layout, whose
 * root is a ConstraintLayout. inflate passes the new root to bind. bind looks up deleteButton,
 * icon, imageView9 and shareButton in that order and throws on the first id it cannot find, so a
 * returned binding never holds a null view.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class DropdownMenuBookmarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final LinearLayout shareButton;

  private DropdownMenuBookmarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout deleteButton, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView imageView9, @NonNull LinearLayout shareButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.icon = icon;
    this.imageView9 = imageView9;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownMenuBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and is left detached for
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownMenuBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind expects. A non-null parent only
    // lends layout params at this step.
    View root = inflater.inflate(R.layout.dropdown_menu_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownMenuBookmarksBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.deleteButton;
      LinearLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView9;
      AppCompatImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.shareButton;
      LinearLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new DropdownMenuBookmarksBinding((ConstraintLayout) rootView, deleteButton, icon,
          imageView9, shareButton);
    }
    // id still holds the lookup that failed. For example, it is R.id.imageView9 when deleteButton
    // and icon were found but imageView9 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
