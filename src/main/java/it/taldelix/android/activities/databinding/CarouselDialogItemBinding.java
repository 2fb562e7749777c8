/*
 * Wraps the carousel_dialog_item layout: a ConstraintLayout root with two required ImageViews, a
 * cover and a downloaded label. inflate creates the view tree, and bind resolves the children by
 * id, throwing with the missing id's resource name if either is absent.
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

public final class CarouselDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView newItemCover;

  @NonNull
  public final ImageView newItemDownloadedLabel;

  private CarouselDialogItemBinding(@NonNull ConstraintLayout rootView,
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
  public static CarouselDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent, so root is always this item's ConstraintLayout. With
    // attachToParent true it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.carousel_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the message: a tree that lacks both ImageViews reports new_item_cover,
      // since that lookup runs first and breaks before the second one.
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

      // Reached only when both lookups succeeded, so neither field is ever null.
      return new CarouselDialogItemBinding((ConstraintLayout) rootView, newItemCover,
          newItemDownloadedLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
