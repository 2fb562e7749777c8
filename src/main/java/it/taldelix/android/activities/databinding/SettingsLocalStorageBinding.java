/*
 * Binds the settings_local_storage layout to thirteen required views plus one nested
 * AppBarTextButtonBinding, all under a ConstraintLayout root. Both inflate overloads inflate the
 * layout without attaching it through the inflater, then hand the root to bind. bind looks each id
 * up in a fixed order and wraps the include5 view with AppBarTextButtonBinding.bind as it goes. It
 * constructs the binding only when every lookup succeeds; the first absent id raises a
 * NullPointerException that names it. The class reads and changes no view state.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class SettingsLocalStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name is the id TVFontMontserrat_Light with its underscore dropped; its class is
   * TVFontSoleSansNumber_Regular.
   */
  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontMontserratLight;

  @NonNull
  public final TVFontSoleSansNumber_Regular deleteUsedMemoryTv;

  /**
   * A nested binding, not a view: bind builds it from the view found at include5.
   */
  @NonNull
  public final AppBarTextButtonBinding include5;

  /**
   * The six radio buttons are separate required fields, and this class reads no checked state from
   * them or from radioGroupDeleteIssues.
   */
  @NonNull
  public final RadioButton radioButton1Month;

  @NonNull
  public final RadioButton radioButton1Year;

  @NonNull
  public final RadioButton radioButton3Months;

  @NonNull
  public final RadioButton radioButton6Months;

  @NonNull
  public final RadioButton radioButtonNever;

  @NonNull
  public final RadioButton radioButtonWeek;

  @NonNull
  public final RadioGroup radioGroupDeleteIssues;

  @NonNull
  public final TVFontSoleSansNumber_Regular removeDigitalCopiesButton;

  @NonNull
  public final TVFontSoleSansNumber_Regular usedMemoryTv;

  @NonNull
  public final View view13;

  /**
   * Private; only bind calls it, after each argument has passed its null check and the nested
   * binding has been built.
   */
  private SettingsLocalStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Regular TVFontMontserratLight,
      @NonNull TVFontSoleSansNumber_Regular deleteUsedMemoryTv,
      @NonNull AppBarTextButtonBinding include5, @NonNull RadioButton radioButton1Month,
      @NonNull RadioButton radioButton1Year, @NonNull RadioButton radioButton3Months,
      @NonNull RadioButton radioButton6Months, @NonNull RadioButton radioButtonNever,
      @NonNull RadioButton radioButtonWeek, @NonNull RadioGroup radioGroupDeleteIssues,
      @NonNull TVFontSoleSansNumber_Regular removeDigitalCopiesButton,
      @NonNull TVFontSoleSansNumber_Regular usedMemoryTv, @NonNull View view13) {
    this.rootView = rootView;
    this.TVFontMontserratLight = TVFontMontserratLight;
    this.deleteUsedMemoryTv = deleteUsedMemoryTv;
    this.include5 = include5;
    this.radioButton1Month = radioButton1Month;
    this.radioButton1Year = radioButton1Year;
    this.radioButton3Months = radioButton3Months;
    this.radioButton6Months = radioButton6Months;
    this.radioButtonNever = radioButtonNever;
    this.radioButtonWeek = radioButtonWeek;
    this.radioGroupDeleteIssues = radioGroupDeleteIssues;
    this.removeDigitalCopiesButton = removeDigitalCopiesButton;
    this.usedMemoryTv = usedMemoryTv;
    this.view13 = view13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLocalStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is attached nowhere and gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's top view and not the parent; bind
    // depends on that root.
    View root = inflater.inflate(R.layout.settings_local_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLocalStorageBinding bind(@NonNull View rootView) {
    // On leaving the block, id names the view that could not be found.
    int id;
    // A break from anywhere in this block skips the return and reaches the throw, with id already
    // set to the view that failed.
    missingId: {
      id = R.id.TVFontMontserrat_Light;
      TVFontSoleSansNumber_Regular TVFontMontserratLight = ViewBindings.findChildViewById(rootView, id);
      if (TVFontMontserratLight == null) {
        break missingId;
      }

      id = R.id.deleteUsedMemoryTv;
      TVFontSoleSansNumber_Regular deleteUsedMemoryTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteUsedMemoryTv == null) {
        break missingId;
      }

      id = R.id.include5;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      // If this nested bind throws, the exception propagates and none of the later views are
      // searched.
      AppBarTextButtonBinding binding_include5 = AppBarTextButtonBinding.bind(include5);

      // The radio buttons are searched in this order (1Month, 1Year, 3Months, 6Months, Never,
      // Week) and not by duration, so a missing one is reported by its place in this sequence.
      id = R.id.radioButton1Month;
      RadioButton radioButton1Month = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1Month == null) {
        break missingId;
      }

      id = R.id.radioButton1Year;
      RadioButton radioButton1Year = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1Year == null) {
        break missingId;
      }

      id = R.id.radioButton3Months;
      RadioButton radioButton3Months = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3Months == null) {
        break missingId;
      }

      id = R.id.radioButton6Months;
      RadioButton radioButton6Months = ViewBindings.findChildViewById(rootView, id);
      if (radioButton6Months == null) {
        break missingId;
      }

      id = R.id.radioButtonNever;
      RadioButton radioButtonNever = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNever == null) {
        break missingId;
      }

      id = R.id.radioButtonWeek;
      RadioButton radioButtonWeek = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWeek == null) {
        break missingId;
      }

      id = R.id.radioGroupDeleteIssues;
      RadioGroup radioGroupDeleteIssues = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDeleteIssues == null) {
        break missingId;
      }

      id = R.id.remove_digital_copies_button;
      TVFontSoleSansNumber_Regular removeDigitalCopiesButton = ViewBindings.findChildViewById(rootView, id);
      if (removeDigitalCopiesButton == null) {
        break missingId;
      }

      id = R.id.usedMemoryTv;
      TVFontSoleSansNumber_Regular usedMemoryTv = ViewBindings.findChildViewById(rootView, id);
      if (usedMemoryTv == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      // The fourteen arguments must follow the constructor's parameter order. Several share a
      // type, so swapping, say, radioButton1Month and radioButton1Year would compile and bind the
      // wrong views. The cast also requires a ConstraintLayout root.
      return new SettingsLocalStorageBinding((ConstraintLayout) rootView, TVFontMontserratLight,
          deleteUsedMemoryTv, binding_include5, radioButton1Month, radioButton1Year,
          radioButton3Months, radioButton6Months, radioButtonNever, radioButtonWeek,
          radioGroupDeleteIssues, removeDigitalCopiesButton, usedMemoryTv, view13);
    }
    // Example: a root that has everything up to radioButton6Months but no radioButtonNever breaks
    // at that check, so the message names R.id.radioButtonNever, and radioButtonWeek onward are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
