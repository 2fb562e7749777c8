/*
 * Binds the settings_notifications layout to typed fields. inflate builds the view tree from
 * R.layout.settings_notifications and hands it to bind. bind looks up each required child by id
 * and wraps the include5 child in its own AppBarTextButtonBinding. The root must be a
 * ConstraintLayout, since bind casts it. A missing child makes bind throw a NullPointerException
 * naming that id, so a partly filled binding is never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class SettingsNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included app bar, not its raw View, so callers reach the app bar's
   * children through it.
   */
  @NonNull
  public final AppBarTextButtonBinding include5;

  @NonNull
  public final ProgressBar progressBarNotif;

  @NonNull
  public final LinearLayout sectionsContainer;

  @NonNull
  public final View view17;

  private SettingsNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarTextButtonBinding include5, @NonNull ProgressBar progressBarNotif,
      @NonNull LinearLayout sectionsContainer, @NonNull View view17) {
    this.rootView = rootView;
    this.include5 = include5;
    this.progressBarNotif = progressBarNotif;
    this.sectionsContainer = sectionsContainer;
    this.view17 = view17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.settings_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNotificationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order: include5, then progressBarNotif, sectionsContainer and view17.
      // When several views are missing, the exception names the first of them.
      id = R.id.include5;
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      AppBarTextButtonBinding binding_include5 = AppBarTextButtonBinding.bind(include5);

      id = R.id.progressBarNotif;
      ProgressBar progressBarNotif = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNotif == null) {
        break missingId;
      }

      id = R.id.sectionsContainer;
      LinearLayout sectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      id = R.id.view17;
      View view17 = ViewBindings.findChildViewById(rootView, id);
      if (view17 == null) {
        break missingId;
      }

      return new SettingsNotificationsBinding((ConstraintLayout) rootView, binding_include5,
          progressBarNotif, sectionsContainer, view17);
    }
    // Reached only through a break, while id still holds the lookup that failed. getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
