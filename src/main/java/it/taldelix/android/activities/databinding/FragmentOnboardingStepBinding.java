/*
 * Exposes the five views of the fragment_onboarding_step layout as typed fields. inflate inflates
 * the layout and passes its root to bind, which looks up each id in turn and only then calls the
 * private constructor, so a returned binding has all five views non-null. There is no optional
 * view and no included layout, so every lookup is a direct child-view search under the root.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Medium;

public final class FragmentOnboardingStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Regular description;

  @NonNull
  public final FrameLayout frameLayoutOnboarding;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TVFontSoleSerifHeadline_Medium title;

  /**
   * Stores references only; it is reachable only from bind, after all lookups have succeeded.
   */
  private FragmentOnboardingStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Regular description,
      @NonNull FrameLayout frameLayoutOnboarding, @NonNull Guideline guideline8,
      @NonNull ImageView icon, @NonNull TVFontSoleSerifHeadline_Medium title) {
    this.rootView = rootView;
    this.description = description;
    this.frameLayoutOnboarding = frameLayoutOnboarding;
    this.guideline8 = guideline8;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout itself comes back and can be cast in bind; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then holds its resource id.
    int id;
    // Lookups run description, frameLayoutOnboarding, guideline8, icon, title; the first null in
    // that order decides which id the exception reports.
    missingId: {
      id = R.id.description;
      TVFontSoleSansNumber_Regular description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.frameLayoutOnboarding;
      FrameLayout frameLayoutOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutOnboarding == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TVFontSoleSerifHeadline_Medium title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when all ids
      // are present.
      return new FragmentOnboardingStepBinding((ConstraintLayout) rootView, description,
          frameLayoutOnboarding, guideline8, icon, title);
    }
    // id still holds the failed lookup here and is turned into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
