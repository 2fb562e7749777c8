/*
 * Binds the settings_main_page layout: a nested AppBarTextButtonBinding, two required views and
 * one optional LinearLayout, all under a ConstraintLayout root. Both inflate overloads route
 * through bind. bind checks the required ids in a fixed order and throws a NullPointerException
 * naming the first absent one. The optional sectionsContainer2 is searched without a check, so a
 * missing one is stored as null instead of causing a failure.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class SettingsMainPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarTextButtonBinding include5;

  @NonNull
  public final LinearLayout sectionsContainer;

  /**
   * May be null in a finished binding, so callers must check it before use; every other field is
   * non-null.
   */
  @Nullable
  public final LinearLayout sectionsContainer2;

  @NonNull
  public final TVFontSoleSansNumber_Regular title;

  private SettingsMainPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarTextButtonBinding include5, @NonNull LinearLayout sectionsContainer,
      @Nullable LinearLayout sectionsContainer2, @NonNull TVFontSoleSansNumber_Regular title) {
    this.rootView = rootView;
    this.include5 = include5;
    this.sectionsContainer = sectionsContainer;
    this.sectionsContainer2 = sectionsContainer2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that root is this layout's top view; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.settings_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMainPageBinding bind(@NonNull View rootView) {
    // On leaving the block, id names the view that could not be found.
    int id;
    // Only required lookups assign id before searching, so a break always leaves id naming a
    // required view.
    missingId: {
      id = R.id.include5;
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      // Built before sectionsContainer is searched; if this nested bind throws, the rest of the
      // lookups are skipped.
      AppBarTextButtonBinding binding_include5 = AppBarTextButtonBinding.bind(include5);

      id = R.id.sectionsContainer;
      LinearLayout sectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      LinearLayout sectionsContainer2 = ViewBindings.findChildViewById(rootView, R.id.sectionsContainer2);

      // After the optional lookup, id still holds R.id.sectionsContainer, because that lookup
      // never assigns it; setting it here keeps the error message pointing at title.
      id = R.id.title;
      TVFontSoleSansNumber_Regular title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; sectionsContainer2 is passed as found, null
      // included.
      return new SettingsMainPageBinding((ConstraintLayout) rootView, binding_include5,
          sectionsContainer, sectionsContainer2, title);
    }
    // Example: a root that lacks title but has the other views reports R.id.title, whether or not
    // sectionsContainer2 is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
