/*
 * Gives typed references to the fragment_devices layout. bind looks up five views under the
 * ConstraintLayout root in field order and wraps include5 in an AppBarTextButtonBinding. It builds
 * the binding only if none is missing; inflate feeds it a freshly created tree.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

/**
 * Holds the views of fragment_devices; each one with an id is required.
 */
public final class FragmentDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the snake_case ids in camelCase: R.id.account_devices_footer becomes
   * accountDevicesFooter.
   */
  @NonNull
  public final LinearLayout accountDevicesFooter;

  @NonNull
  public final LinearLayout devicesList;

  @NonNull
  public final AppBarTextButtonBinding include5;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView remainingDevices;

  /**
   * Reached only from bind, so each argument is non-null on arrival.
   */
  private FragmentDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountDevicesFooter,
      @NonNull LinearLayout devicesList,
      @NonNull AppBarTextButtonBinding include5,
      @NonNull ProgressBar progress,
      @NonNull TextView remainingDevices) {
    this.rootView = rootView;
    this.accountDevicesFooter = accountDevicesFooter;
    this.devicesList = devicesList;
    this.include5 = include5;
    this.progress = progress;
    this.remainingDevices = remainingDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; the parent only
    // lends LayoutParams.
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its resource name.
    int id;
    // id is updated before each lookup, so a break leaves it on the failed view and later views
    // are not checked.
    missingId: {
      id = R.id.account_devices_footer;
      LinearLayout accountDevicesFooter = ViewBindings.findChildViewById(rootView, id);
      if (accountDevicesFooter == null) {
        break missingId;
      }

      id = R.id.devices_list;
      LinearLayout devicesList = ViewBindings.findChildViewById(rootView, id);
      if (devicesList == null) {
        break missingId;
      }

      id = R.id.include5;
      // The include's root is taken as a plain View, and only its binding is kept.
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      AppBarTextButtonBinding binding_include5 = AppBarTextButtonBinding.bind(include5);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remaining_devices;
      TextView remainingDevices = ViewBindings.findChildViewById(rootView, id);
      if (remainingDevices == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout.
      return new FragmentDevicesBinding((ConstraintLayout) rootView, accountDevicesFooter, devicesList, binding_include5, progress, remainingDevices);
    }
    // The message uses the resource name, not the field: a missing remainingDevices reports
    // id/remaining_devices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
