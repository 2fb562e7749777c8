/*
 * Binds the gallery_layout layout: a RelativeLayout root with a close button, two ImageViews named
 * galleryGoLeft and galleryGoRight, a TabLayout and a ViewPager. inflate builds the tree and
 * passes its root to bind. bind finds all five children in order and then constructs the binding;
 * the first missing child aborts with an exception that names it.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import it.taldelix.android.activities.R;

/**
 * A view binding class for the layout resource <code>gallery_layout.xml</code>.
 */
public final class GalleryLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * ID: <code>it.taldelix.android.activities:id/close_gallery_button</code>
   */
	@NonNull
  public final AppCompatImageView closeGalleryButton;

  /**
   * ID: <code>it.taldelix.android.activities:id/gallery_go_left</code>
   */
	@NonNull
  public final ImageView galleryGoLeft;

  /**
   * ID: <code>it.taldelix.android.activities:id/gallery_go_right</code>
   */
	@NonNull
  public final ImageView galleryGoRight;

  /**
   * ID: <code>it.taldelix.android.activities:id/gallery_indicator</code>
   */
	@NonNull
  public final TabLayout galleryIndicator;

  /**
   * ID: <code>it.taldelix.android.activities:id/viewPager</code>
   */
	@NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after all five lookups succeed, so every field is non-null.
   */
  private GalleryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeGalleryButton, @NonNull ImageView galleryGoLeft,
      @NonNull ImageView galleryGoRight, @NonNull TabLayout galleryIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeGalleryButton = closeGalleryButton;
    this.galleryGoLeft = galleryGoLeft;
    this.galleryGoRight = galleryGoRight;
    this.galleryIndicator = galleryIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the returned view is the layout root. Attachment, if
   * requested, is done afterwards by addView, which needs a non-null parent.
   */
  @NonNull
  public static GalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported. If close_gallery_button and viewPager are
   * both absent, the message names close_gallery_button.
   */
  @NonNull
  public static GalleryLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.close_gallery_button;
      AppCompatImageView closeGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (closeGalleryButton == null) {
        break missingId;
      }

      id = R.id.gallery_go_left;
      ImageView galleryGoLeft = ViewBindings.findChildViewById(rootView, id);
      if (galleryGoLeft == null) {
        break missingId;
      }

      id = R.id.gallery_go_right;
      ImageView galleryGoRight = ViewBindings.findChildViewById(rootView, id);
      if (galleryGoRight == null) {
        break missingId;
      }

      id = R.id.gallery_indicator;
      // The assignment types the result as TabLayout, so a view with this id of another class
      // raises ClassCastException here.
      TabLayout galleryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (galleryIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Like each lookup, this one searches only beneath the root. It returns null when no view
      // carries the id, which leads to the break.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // galleryGoLeft and galleryGoRight share a type. Their positions in this call must match the
      // constructor's parameter order, or they would be swapped with no compile error.
      return new GalleryLayoutBinding((RelativeLayout) rootView, closeGalleryButton, galleryGoLeft,
          galleryGoRight, galleryIndicator, viewPager);
    }
    // Example: with only the ViewPager absent, the message is "Missing required view with ID:
    // it.taldelix.android.activities:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
