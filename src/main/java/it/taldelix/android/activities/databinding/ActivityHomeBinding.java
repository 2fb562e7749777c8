/*
 * Binds the activity_home layout, a CoordinatorLayout holding two included sections and two
 * containers. Included sections are found as plain views and wrapped by their own bindings,
 * BottomNavigationBinding and ConnectivityViewBinding, while the dialog and frame containers are
 * kept as plain layouts. As in the other bindings, inflate defers to bind, and bind either returns
 * a complete object or throws naming the first missing id.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included bottom navigation; its children are reached through this
   * object rather than through fields here.
   */
  @NonNull
  public final BottomNavigationBinding bottomNav;

  @NonNull
  public final ConnectivityViewBinding connectivityLayout;

  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final FrameLayout rootFramelayout;

  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationBinding bottomNav,
      @NonNull ConnectivityViewBinding connectivityLayout,
      @NonNull RelativeLayout dialogContainer, @NonNull FrameLayout rootFramelayout) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.connectivityLayout = connectivityLayout;
    this.dialogContainer = dialogContainer;
    this.rootFramelayout = rootFramelayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Looked up by the include's id as a generic View because the wrapping binding needs only
      // the root of the included layout.
      View bottom_nav = ViewBindings.findChildViewById(rootView, R.id.bottom_nav);
      if (bottom_nav == null) {
        id = R.id.bottom_nav;
        break missingId;
      }
      // Wrapped right after the null check, so if a later lookup fails this nested binding has
      // already been built and is simply dropped with the local.
      BottomNavigationBinding bottomNav = BottomNavigationBinding.bind(bottom_nav);

      View connectivity_layout = ViewBindings.findChildViewById(rootView, R.id.connectivity_layout);
      if (connectivity_layout == null) {
        id = R.id.connectivity_layout;
        break missingId;
      }
      ConnectivityViewBinding connectivityLayout = ConnectivityViewBinding.bind(connectivity_layout);

      // Plain containers follow the two includes; if both bottom_nav and dialog_container are
      // missing, bottom_nav is the one reported.
      RelativeLayout dialogContainer = ViewBindings.findChildViewById(rootView, R.id.dialog_container);
      if (dialogContainer == null) {
        id = R.id.dialog_container;
        break missingId;
      }

      FrameLayout rootFramelayout = ViewBindings.findChildViewById(rootView, R.id.root_framelayout);
      if (rootFramelayout == null) {
        id = R.id.root_framelayout;
        break missingId;
      }

      // Cast to CoordinatorLayout: bind expects the layout's own root, whose type getRoot then
      // returns.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, bottomNav, connectivityLayout,
          dialogContainer, rootFramelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
