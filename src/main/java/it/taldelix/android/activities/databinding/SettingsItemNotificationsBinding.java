/*
 * Binds the settings_item_notifications layout: five required child views under a ConstraintLayout
 * root, plus one view that is wrapped in its own SwitchButtonBinding. Both inflate overloads go
 * through bind, which looks each id up in a fixed order. It then calls the nested bind on the
 * switch_notification view before continuing. The first absent id ends the lookups with a
 * NullPointerException naming it, so a constructed binding never holds a null field.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class SettingsItemNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final TVFontSoleSansNumber_Regular notifSectionDescription;

  @NonNull
  public final TVFontSoleSansNumber_Regular notifSectionName;

  /**
   * Holds a nested binding object rather than a view; bind builds it by passing the view found at
   * switch_notification to SwitchButtonBinding.bind.
   */
  @NonNull
  public final SwitchButtonBinding switchNotification;

  /**
   * Declared as plain View, so any view class at that id is accepted without a type mismatch.
   */
  @NonNull
  public final View view16;

  /**
   * Private; bind is the only caller and supplies the nested binding already built.
   */
  private SettingsItemNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout linearLayout18,
      @NonNull TVFontSoleSansNumber_Regular notifSectionDescription,
      @NonNull TVFontSoleSansNumber_Regular notifSectionName,
      @NonNull SwitchButtonBinding switchNotification, @NonNull View view16) {
    this.rootView = rootView;
    this.icon = icon;
    this.linearLayout18 = linearLayout18;
    this.notifSectionDescription = notifSectionDescription;
    this.notifSectionName = notifSectionName;
    this.switchNotification = switchNotification;
    this.view16 = view16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that root is this layout's own top view; parent, when given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.settings_item_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemNotificationsBinding bind(@NonNull View rootView) {
    // On leaving the block, id names the view that could not be found.
    int id;
    // Each id is recorded before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.linearLayout18;
      LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = R.id.notif_section_description;
      TVFontSoleSansNumber_Regular notifSectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (notifSectionDescription == null) {
        break missingId;
      }

      id = R.id.notif_section_name;
      TVFontSoleSansNumber_Regular notifSectionName = ViewBindings.findChildViewById(rootView, id);
      if (notifSectionName == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }
      // Runs before view16 is searched, so if this nested bind throws, its exception leaves this
      // method and view16 is never looked up.
      SwitchButtonBinding binding_switchNotification = SwitchButtonBinding.bind(switchNotification);

      id = R.id.view16;
      View view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the arguments follow the constructor's
      // parameter order, and the nested binding is passed in place of the raw switch view.
      return new SettingsItemNotificationsBinding((ConstraintLayout) rootView, icon, linearLayout18,
          notifSectionDescription, notifSectionName, binding_switchNotification, view16);
    }
    // Example: a root with no view16 passes every earlier check and the nested bind, then reports
    // R.id.view16 in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
