/*
 * Binds the new_landing_notification layout, whose children are two images, a Switch and a title
 * TextView, to final typed fields. inflate produces the view tree and delegates to bind. bind
 * resolves the four ids in declaration order and builds the instance only when none is missing;
 * otherwise it throws NullPointerException with the resource name of the missing id.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class NewLandingNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView landingNotificationBackground;

  @NonNull
  public final ImageView landingNotificationIcon;

  @NonNull
  public final Switch landingNotificationSwitch;

  @NonNull
  public final TextView landingNotificationTitle;

  private NewLandingNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView landingNotificationBackground, @NonNull ImageView landingNotificationIcon,
      @NonNull Switch landingNotificationSwitch, @NonNull TextView landingNotificationTitle) {
    this.rootView = rootView;
    this.landingNotificationBackground = landingNotificationBackground;
    this.landingNotificationIcon = landingNotificationIcon;
    this.landingNotificationSwitch = landingNotificationSwitch;
    this.landingNotificationTitle = landingNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLandingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container until the
    // caller adds one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLandingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps `root` pointing at the layout's own top
    // view, which is what bind has to inspect. attachToParent true with a null parent is not
    // supported.
    View root = inflater.inflate(R.layout.new_landing_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLandingNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.landing_notification_background;
      ImageView landingNotificationBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingNotificationBackground == null) {
        break missingId;
      }

      id = R.id.landing_notification_icon;
      ImageView landingNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (landingNotificationIcon == null) {
        break missingId;
      }

      id = R.id.landing_notification_switch;
      // Assigned straight to Switch. A child with this id that is not a Switch throws
      // ClassCastException here.
      Switch landingNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (landingNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.landing_notification_title;
      TextView landingNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingNotificationTitle == null) {
        break missingId;
      }

      return new NewLandingNotificationBinding((ConstraintLayout) rootView,
          landingNotificationBackground, landingNotificationIcon, landingNotificationSwitch,
          landingNotificationTitle);
    }
    // Runs only after a break, with id set to the failed lookup, for example
    // landing_notification_icon if the layout has no such child. The resource name is resolved for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
