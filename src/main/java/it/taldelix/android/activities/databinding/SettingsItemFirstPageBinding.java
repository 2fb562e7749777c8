/*
 * Binds the settings_item_first_page layout to five required views under a ConstraintLayout root.
 * Both inflate overloads inflate the layout without attaching it and pass the result to bind. bind
 * searches each id in turn and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first absent id.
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
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class SettingsItemFirstPageBinding implements ViewBinding {
  /**
   * This is the object given to bind; itemLayout is a separate ConstraintLayout, because the
   * lookups search only the root's descendants and never the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TVFontSoleSansNumber_Regular sectionDescription;

  @NonNull
  public final TVFontSoleSansNumber_Regular sectionName;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Reached only from bind, so each argument is known to be non-null.
   */
  private SettingsItemFirstPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout itemLayout, @NonNull TVFontSoleSansNumber_Regular sectionDescription,
      @NonNull TVFontSoleSansNumber_Regular sectionName, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.sectionDescription = sectionDescription;
    this.sectionName = sectionName;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemFirstPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent-derived LayoutParams until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemFirstPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is always the layout's own top view, because attaching is done separately below
    // and only when the caller asks for it.
    View root = inflater.inflate(R.layout.settings_item_first_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemFirstPageBinding bind(@NonNull View rootView) {
    // On leaving the block, id names the view that could not be found.
    int id;
    // Leaving this block by a break means a lookup failed, and id holds that lookup's id for the
    // message after the block.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // sectionDescription and sectionName have the same class, so if the two ids were swapped in
      // the layout, binding would still succeed with no error.
      id = R.id.section_description;
      TVFontSoleSansNumber_Regular sectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (sectionDescription == null) {
        break missingId;
      }

      id = R.id.section_name;
      TVFontSoleSansNumber_Regular sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a root of another class throws
      // ClassCastException even when all five children were found.
      return new SettingsItemFirstPageBinding((ConstraintLayout) rootView, icon, itemLayout,
          sectionDescription, sectionName, selectedIcon);
    }
    // Example: if only selected_icon is missing, the first four checks pass, id ends as
    // R.id.selected_icon, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
