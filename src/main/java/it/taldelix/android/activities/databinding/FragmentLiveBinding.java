/*
 * Gives typed references to fragment_live: six views under a ConstraintLayout root. Two of them,
 * no_live_container and switch_notification, are included layouts kept as their own bindings. bind
 * checks them in field order and calls the private constructor only when every lookup succeeds.
 * inflate creates the tree first.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

/**
 * Holds the views of fragment_live; each one with an id is required.
 */
public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * Binding of an included layout, from id no_live_container; its views are reached through it.
   */
  @NonNull
  public final NoLiveBinding noLiveContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvLiveArticles;

  /**
   * Also an included layout's binding; the plain LinearLayout below comes from a separate id,
   * switch_notification_container.
   */
  @NonNull
  public final SwitchButtonBinding switchNotification;

  @NonNull
  public final LinearLayout switchNotificationContainer;

  /**
   * Parameters follow the field order, and bind must pass them the same way.
   */
  private FragmentLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout errorLayout,
      @NonNull NoLiveBinding noLiveContainer,
      @NonNull ProgressBar progress,
      @NonNull RecyclerView rvLiveArticles,
      @NonNull SwitchButtonBinding switchNotification,
      @NonNull LinearLayout switchNotificationContainer) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.noLiveContainer = noLiveContainer;
    this.progress = progress;
    this.rvLiveArticles = rvLiveArticles;
    this.switchNotification = switchNotification;
    this.switchNotificationContainer = switchNotificationContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its resource name.
    int id;
    // Each id is set before its lookup, so a break names the failed one. For example, if
    // rv_live_articles is missing, the two switch lookups never run.
    missingId: {
      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.no_live_container;
      View no_live_container = ViewBindings.findChildViewById(rootView, id);
      if (no_live_container == null) {
        break missingId;
      }
      // The include is wrapped as soon as its root is found, before progress is looked up.
      NoLiveBinding binding_no_live_container = NoLiveBinding.bind(no_live_container);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_live_articles;
      RecyclerView rvLiveArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveArticles == null) {
        break missingId;
      }

      // Looked up as a plain View; only its SwitchButtonBinding is stored.
      id = R.id.switch_notification;
      View switch_notification = ViewBindings.findChildViewById(rootView, id);
      if (switch_notification == null) {
        break missingId;
      }
      SwitchButtonBinding binding_switch_notification = SwitchButtonBinding.bind(switch_notification);

      id = R.id.switch_notification_container;
      LinearLayout switchNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchNotificationContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FragmentLiveBinding((ConstraintLayout) rootView, errorLayout, binding_no_live_container, progress, rvLiveArticles, binding_switch_notification, switchNotificationContainer);
    }
    // getResourceName gives package:id/name, so the message shows the snake_case id, not the field
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
