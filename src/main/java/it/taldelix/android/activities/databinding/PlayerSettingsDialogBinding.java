/*
 * Binds the player_settings_dialog layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout. It exposes two TVFontSoleSans_Bold buttons and an AppCompatSeekBar as fields.
 * Both inflate overloads inflate the layout and pass it to bind. bind verifies each ID before
 * construction, so a returned binding never holds a null field.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSans_Bold;

public final class PlayerSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TVFontSoleSans_Bold cancelButton;

  @NonNull
  public final TVFontSoleSans_Bold confirmButton;

  @NonNull
  public final AppCompatSeekBar speedSeekbar;

  private PlayerSettingsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TVFontSoleSans_Bold cancelButton, @NonNull TVFontSoleSans_Bold confirmButton,
      @NonNull AppCompatSeekBar speedSeekbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.speedSeekbar = speedSeekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. parent must be non-null when
    // attachToParent is true, or the addView call fails.
    View root = inflater.inflate(R.layout.player_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSettingsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order cancel, confirm, seekbar. For example, if speed_seekbar is
    // absent, both buttons are found, id holds R.id.speed_seekbar after the break, and its name is
    // reported.
    missingId: {
      id = R.id.cancel_button;
      TVFontSoleSans_Bold cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TVFontSoleSans_Bold confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.speed_seekbar;
      // The result is cast to AppCompatSeekBar on assignment. A different view class under this ID
      // throws ClassCastException here.
      AppCompatSeekBar speedSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new PlayerSettingsDialogBinding((RelativeLayout) rootView, cancelButton, confirmButton,
          speedSeekbar);
    }
    // The resource name of the failing ID, of the form package:id/entry, becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
