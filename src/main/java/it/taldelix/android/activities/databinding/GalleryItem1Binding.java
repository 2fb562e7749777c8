/*
 * Binds the gallery_item1 layout: a RelativeLayout root holding a progress bar, a text view and an
 * image view. Either inflate method inflates the layout and calls bind. bind finds the three views
 * in order and builds the binding only when all three exist.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

/**
 * A view binding class for the layout resource <code>gallery_item1.xml</code>.
 */
public final class GalleryItem1Binding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * ID: <code>it.taldelix.android.activities:id/galleryProgressBar</code>
   */
	@NonNull
  public final ProgressBar galleryProgressBar;

  /**
   * ID: <code>it.taldelix.android.activities:id/galleryTextView</code>
   */
	@NonNull
  public final TextView galleryTextView;

  /**
   * ID: <code>it.taldelix.android.activities:id/galleyimageView</code>
   */
	@NonNull
  public final ImageView galleyimageView;

  /**
   * Reached only from bind once all three views are found, so each final field is non-null for as
   * long as the binding exists.
   */
  private GalleryItem1Binding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar galleryProgressBar, @NonNull TextView galleryTextView,
      @NonNull ImageView galleyimageView) {
    this.rootView = rootView;
    this.galleryProgressBar = galleryProgressBar;
    this.galleryTextView = galleryTextView;
    this.galleyimageView = galleyimageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it after inflation.
   */
  @NonNull
  public static GalleryItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first miss. For example, if galleryTextView is absent, galleyimageView is
   * never searched and the message names galleryTextView.
   */
  @NonNull
  public static GalleryItem1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.galleryProgressBar;
      ProgressBar galleryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (galleryProgressBar == null) {
        break missingId;
      }

      id = R.id.galleryTextView;
      TextView galleryTextView = ViewBindings.findChildViewById(rootView, id);
      if (galleryTextView == null) {
        break missingId;
      }

      id = R.id.galleyimageView;
      ImageView galleyimageView = ViewBindings.findChildViewById(rootView, id);
      if (galleyimageView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only now. A root of a different class throws
      // ClassCastException, not the missing-view exception.
      return new GalleryItem1Binding((RelativeLayout) rootView, galleryProgressBar, galleryTextView,
          galleyimageView);
    }
    // Reached only by a break from the block, when id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
