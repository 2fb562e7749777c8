/*
 * Gives typed access to the new_landing_event layout: a background image, an event image, and
 * three text views of the project's TVFontSoleSansNumber_Bold and TVFontSoleSansNumber_Medium
 * classes. The flow is inflate, then bind, then the private constructor. The instance exists only
 * if all five children were found, and each field keeps the view found under its id. getRoot
 * returns the ConstraintLayout that was inflated or passed to bind.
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
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Medium;

public final class NewLandingEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView landingEventBackground;

  @NonNull
  public final TVFontSoleSansNumber_Bold landingEventDescription;

  @NonNull
  public final ImageView landingEventImage;

  @NonNull
  public final TVFontSoleSansNumber_Bold landingEventLink;

  @NonNull
  public final TVFontSoleSansNumber_Medium landingEventTitle;

  private NewLandingEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView landingEventBackground,
      @NonNull TVFontSoleSansNumber_Bold landingEventDescription,
      @NonNull ImageView landingEventImage, @NonNull TVFontSoleSansNumber_Bold landingEventLink,
      @NonNull TVFontSoleSansNumber_Medium landingEventTitle) {
    this.rootView = rootView;
    this.landingEventBackground = landingEventBackground;
    this.landingEventDescription = landingEventDescription;
    this.landingEventImage = landingEventImage;
    this.landingEventLink = landingEventLink;
    this.landingEventTitle = landingEventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLandingEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view tree. The caller must add getRoot to a container before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLandingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root and not the parent. Attaching
    // afterwards with addView therefore gives the same result as attaching during inflation,
    // provided parent is not null.
    View root = inflater.inflate(R.layout.new_landing_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLandingEventBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.landing_event_background;
      ImageView landingEventBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingEventBackground == null) {
        break missingId;
      }

      id = R.id.landing_event_description;
      // The lookup's result is cast to the type of the variable receiving it. If a view of another
      // class has this id, this fails with ClassCastException rather than with the missing-view
      // message.
      TVFontSoleSansNumber_Bold landingEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (landingEventDescription == null) {
        break missingId;
      }

      id = R.id.landing_event_image;
      ImageView landingEventImage = ViewBindings.findChildViewById(rootView, id);
      if (landingEventImage == null) {
        break missingId;
      }

      id = R.id.landing_event_link;
      TVFontSoleSansNumber_Bold landingEventLink = ViewBindings.findChildViewById(rootView, id);
      if (landingEventLink == null) {
        break missingId;
      }

      id = R.id.landing_event_title;
      TVFontSoleSansNumber_Medium landingEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingEventTitle == null) {
        break missingId;
      }

      return new NewLandingEventBinding((ConstraintLayout) rootView, landingEventBackground,
          landingEventDescription, landingEventImage, landingEventLink, landingEventTitle);
    }
    // Only the first absent child is reported. If both landing_event_image and landing_event_title
    // are missing, the message names only landing_event_image, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
