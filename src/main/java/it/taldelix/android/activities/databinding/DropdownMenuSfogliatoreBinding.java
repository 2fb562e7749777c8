/*
 * Binds the dropdown_menu_sfogliatore layout, exposing six required children as typed final
 * fields. inflate builds the tree and passes its root to bind. bind checks each id in field order
 * and either returns a complete binding or throws, naming the first view it could not find. The
 * root itself is kept separately and returned by getRoot.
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
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class DropdownMenuSfogliatoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout enrichButton;

  /**
   * Looked up by its own id, independently of enrichButton. bind requires both to be present.
   */
  @NonNull
  public final TVFontSoleSansNumber_Regular enrichTitle;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final LinearLayout indexButton;

  @NonNull
  public final LinearLayout searchButton;

  private DropdownMenuSfogliatoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout enrichButton, @NonNull TVFontSoleSansNumber_Regular enrichTitle,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView imageView9,
      @NonNull LinearLayout indexButton, @NonNull LinearLayout searchButton) {
    this.rootView = rootView;
    this.enrichButton = enrichButton;
    this.enrichTitle = enrichTitle;
    this.icon = icon;
    this.imageView9 = imageView9;
    this.indexButton = indexButton;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownMenuSfogliatoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params, and the root is left detached for the caller
    // to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownMenuSfogliatoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent, which bind relies on. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dropdown_menu_sfogliatore, parent, false);
    if (attachToParent) {
      // Attaching is done after inflation, so even when attached the binding wraps the layout
      // root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownMenuSfogliatoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Checked first, so if enrichButton is missing the error names it even when later ids are
      // also absent.
      id = R.id.enrichButton;
      LinearLayout enrichButton = ViewBindings.findChildViewById(rootView, id);
      if (enrichButton == null) {
        break missingId;
      }

      id = R.id.enrichTitle;
      TVFontSoleSansNumber_Regular enrichTitle = ViewBindings.findChildViewById(rootView, id);
      if (enrichTitle == null) {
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

      id = R.id.indexButton;
      LinearLayout indexButton = ViewBindings.findChildViewById(rootView, id);
      if (indexButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      LinearLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Reached only once all six lookups have succeeded.
      return new DropdownMenuSfogliatoreBinding((ConstraintLayout) rootView, enrichButton,
          enrichTitle, icon, imageView9, indexButton, searchButton);
    }
    // Converts the failed id into its package:id/name resource name for the message, for example
    // one ending in id/searchButton when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
