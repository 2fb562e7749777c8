/*
 * Binds the gallery_item layout, a RelativeLayout root with a progress bar and a TouchImageView.
 * inflate creates the tree, and bind resolves both children, throwing if either is missing.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldalor.gallery.TouchImageView;

import it.taldelix.android.activities.R;

/**
 * A view binding class for the layout resource <code>gallery_item.xml</code>.
 */
public final class GalleryItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * ID: <code>it.taldelix.android.activities:id/galleryProgressBar</code>
   */
	@NonNull
  public final ProgressBar galleryProgressBar;

  /**
   * ID: <code>it.taldelix.android.activities:id/imgView</code>
   */
	@NonNull
  public final TouchImageView imgView;

  private GalleryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar galleryProgressBar, @NonNull TouchImageView imgView) {
    this.rootView = rootView;
    this.galleryProgressBar = galleryProgressBar;
    this.imgView = imgView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two lookups run in order. If both views are missing, only galleryProgressBar is reported.
   */
  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.galleryProgressBar;
      ProgressBar galleryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (galleryProgressBar == null) {
        break missingId;
      }

      id = R.id.imgView;
      // The lookup is typed to TouchImageView, so a view with this id but of another class fails
      // with ClassCastException at this assignment instead of yielding null.
      TouchImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      return new GalleryItemBinding((RelativeLayout) rootView, galleryProgressBar, imgView);
    }
    // getResourceName gives the full name, for example it.taldelix.android.activities:id/imgView,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
