/*
 * Wraps the new_landing_ntp_item layout: a background image, a category label of the project's
 * TVFontSoleSansNumber_Medium class, and a title TextView. inflate creates the views and bind
 * gathers the three children by id into final fields. A missing child ends bind with a
 * NullPointerException that names its id.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Medium;

public final class NewLandingNtpItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView landingNtpBackground;

  @NonNull
  public final TVFontSoleSansNumber_Medium landingNtpCategory;

  @NonNull
  public final TextView landingNtpTitle;

  private NewLandingNtpItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView landingNtpBackground,
      @NonNull TVFontSoleSansNumber_Medium landingNtpCategory, @NonNull TextView landingNtpTitle) {
    this.rootView = rootView;
    this.landingNtpBackground = landingNtpBackground;
    this.landingNtpCategory = landingNtpCategory;
    this.landingNtpTitle = landingNtpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLandingNtpItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes take effect only once the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLandingNtpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, is used only for layout parameters here. Attaching is done
    // just below, so the value returned is always the layout root.
    View root = inflater.inflate(R.layout.new_landing_ntp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLandingNtpItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.landing_ntp_background;
      ImageView landingNtpBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingNtpBackground == null) {
        break missingId;
      }

      id = R.id.landing_ntp_category;
      // Typed as the project's Medium text view class. A different class behind this id fails on
      // the cast rather than at the null check.
      TVFontSoleSansNumber_Medium landingNtpCategory = ViewBindings.findChildViewById(rootView, id);
      if (landingNtpCategory == null) {
        break missingId;
      }

      id = R.id.landing_ntp_title;
      TextView landingNtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingNtpTitle == null) {
        break missingId;
      }

      return new NewLandingNtpItemBinding((ConstraintLayout) rootView, landingNtpBackground,
          landingNtpCategory, landingNtpTitle);
    }
    // id still holds the lookup that broke out; for example, landing_ntp_title if only that child
    // is missing. Its resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
