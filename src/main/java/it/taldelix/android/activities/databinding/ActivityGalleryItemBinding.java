/*
 * Binds the activity_gallery_item layout, rooted in a RelativeLayout, giving typed access to a
 * description text, an image view and a scroll view. The inflate overloads build the tree and pass
 * it to bind, which performs the three required lookups and throws with the resource name of the
 * first one absent.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class ActivityGalleryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imgDescrizione;

  @NonNull
  public final ImageView imgFotogallery;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * Private: bind is the only caller, after each argument was found non-null.
   */
  private ActivityGalleryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView imgDescrizione, @NonNull ImageView imgFotogallery,
      @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.imgDescrizione = imgDescrizione;
    this.imgFotogallery = imgFotogallery;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the same bind path serves both cases; the addView below does
    // the attach when requested.
    View root = inflater.inflate(R.layout.activity_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Order matters for the error only: with both img_descrizione and scrollView1 missing, the
      // exception names img_descrizione because it is checked first.
      TextView imgDescrizione = ViewBindings.findChildViewById(rootView, R.id.img_descrizione);
      if (imgDescrizione == null) {
        id = R.id.img_descrizione;
        break missingId;
      }

      ImageView imgFotogallery = ViewBindings.findChildViewById(rootView, R.id.img_fotogallery);
      if (imgFotogallery == null) {
        id = R.id.img_fotogallery;
        break missingId;
      }

      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, R.id.scrollView1);
      if (scrollView1 == null) {
        id = R.id.scrollView1;
        break missingId;
      }

      // The cast to RelativeLayout matches the field type; bind is meant for this layout's root,
      // not for a child or another layout.
      return new ActivityGalleryItemBinding((RelativeLayout) rootView, imgDescrizione,
          imgFotogallery, scrollView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
