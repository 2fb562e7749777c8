/*
 * Wraps the carousel_landing_item layout, a ConstraintLayout root with a required cover ImageView
 * and a required downloaded-label ImageView; inflate builds the tree and bind resolves both
 * children by id.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class CarouselLandingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView newItemCover;

  @NonNull
  public final ImageView newItemDownloadedLabel;

  private CarouselLandingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView newItemCover, @NonNull ImageView newItemDownloadedLabel) {
    this.rootView = rootView;
    this.newItemCover = newItemCover;
    this.newItemDownloadedLabel = newItemDownloadedLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselLandingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselLandingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays unattached during inflation, so bind gets the item's own root. A true
    // attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.carousel_landing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselLandingItemBinding bind(@NonNull View rootView) {
    int id;
    // bind checks only ids and types, not which layout the tree came from. It looks for the same
    // two ids as CarouselDialogItemBinding, so a tree inflated from carousel_dialog_item with a
    // ConstraintLayout root would also bind here.
    missingId: {
      id = R.id.new_item_cover;
      ImageView newItemCover = ViewBindings.findChildViewById(rootView, id);
      if (newItemCover == null) {
        break missingId;
      }

      id = R.id.new_item_downloaded_label;
      ImageView newItemDownloadedLabel = ViewBindings.findChildViewById(rootView, id);
      if (newItemDownloadedLabel == null) {
        break missingId;
      }

      return new CarouselLandingItemBinding((ConstraintLayout) rootView, newItemCover,
          newItemDownloadedLabel);
    }
    // id still holds the failed lookup, so the message names new_item_cover or
    // new_item_downloaded_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
