/*
 * Binds the activity_gallery layout, whose root is a LinearLayout, to typed references for its
 * close button, ViewPager, header and page text. Either inflate overload produces the tree and
 * delegates to bind, which checks the four children in order and either builds the binding or
 * throws naming the first absent one.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import it.taldelix.android.activities.R;

public final class ActivityGalleryBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; getRoot returns the same narrowed
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnChiudi;

  @NonNull
  public final ViewPager fotoGallery;

  @NonNull
  public final LinearLayout newHeader;

  @NonNull
  public final TextView testoNpagine;

  private ActivityGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnChiudi, @NonNull ViewPager fotoGallery,
      @NonNull LinearLayout newHeader, @NonNull TextView testoNpagine) {
    this.rootView = rootView;
    this.btnChiudi = btnChiudi;
    this.fotoGallery = fotoGallery;
    this.newHeader = newHeader;
    this.testoNpagine = testoNpagine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each miss sets id and breaks past the return; only a full set of four children reaches the
    // constructor.
    missingId: {
      AppCompatImageButton btnChiudi = ViewBindings.findChildViewById(rootView, R.id.btnChiudi);
      if (btnChiudi == null) {
        id = R.id.btnChiudi;
        break missingId;
      }

      ViewPager fotoGallery = ViewBindings.findChildViewById(rootView, R.id.foto_gallery);
      if (fotoGallery == null) {
        id = R.id.foto_gallery;
        break missingId;
      }

      LinearLayout newHeader = ViewBindings.findChildViewById(rootView, R.id.new_header);
      if (newHeader == null) {
        id = R.id.new_header;
        break missingId;
      }

      // Checked last, so it is reported only when the button, pager and header are all present.
      TextView testoNpagine = ViewBindings.findChildViewById(rootView, R.id.testo_npagine);
      if (testoNpagine == null) {
        id = R.id.testo_npagine;
        break missingId;
      }

      return new ActivityGalleryBinding((LinearLayout) rootView, btnChiudi, fotoGallery, newHeader,
          testoNpagine);
    }
    // id is definitely assigned here because every break is preceded by an assignment, which is
    // what lets Java accept the declaration without an initial value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
