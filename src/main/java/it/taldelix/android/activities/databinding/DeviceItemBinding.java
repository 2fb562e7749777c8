/*
 * Binds the device_item layout, a ConstraintLayout row holding a device name, a remove button and
 * a plain View named view10, all as typed public fields. The inflate overloads create the row and
 * delegate to bind. bind resolves the three children in order and throws a NullPointerException
 * naming the first absent id, so an instance always has every field set.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class DeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Regular deviceName;

  @NonNull
  public final TVFontSoleSansNumber_Regular deviceRemoveButton;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view10;

  private DeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Regular deviceName,
      @NonNull TVFontSoleSansNumber_Regular deviceRemoveButton, @NonNull View view10) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.deviceRemoveButton = deviceRemoveButton;
    this.view10 = view10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attachment happens separately
    // below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.device_name;
      TVFontSoleSansNumber_Regular deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_remove_button;
      TVFontSoleSansNumber_Regular deviceRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceRemoveButton == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups. A layout with the right
      // children but another root type fails with ClassCastException rather than the missing-id
      // message.
      return new DeviceItemBinding((ConstraintLayout) rootView, deviceName, deviceRemoveButton,
          view10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
