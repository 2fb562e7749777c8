/*
 * Gives typed access to the four required children of the register_step_3 layout. inflate builds
 * the layout, optionally adds it to a parent, and passes its root to bind. bind finds each child
 * by ID and throws, naming the ID, if any child is absent, so every field of a built instance is
 * non-null.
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
import it.taldelix.android.views.TVFontIcomoon;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Medium;

public final class RegisterStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name follows the ID R.id.TVFontMontserrat_Bold, not the view's class, which is
   * TVFontSoleSerifHeadline_Medium.
   */
  @NonNull
  public final TVFontSoleSerifHeadline_Medium TVFontMontserratBold;

  @NonNull
  public final TVFontIcomoon logo;

  @NonNull
  public final TVFontSoleSansNumber_Bold registerCloseStep3Button;

  @NonNull
  public final TVFontSoleSansNumber_Regular registerSuccessMessage;

  private RegisterStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSerifHeadline_Medium TVFontMontserratBold, @NonNull TVFontIcomoon logo,
      @NonNull TVFontSoleSansNumber_Bold registerCloseStep3Button,
      @NonNull TVFontSoleSansNumber_Regular registerSuccessMessage) {
    this.rootView = rootView;
    this.TVFontMontserratBold = TVFontMontserratBold;
    this.logo = logo;
    this.registerCloseStep3Button = registerCloseStep3Button;
    this.registerSuccessMessage = registerSuccessMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind needs. Attaching happens
    // separately just below, and only when parent is non-null.
    View root = inflater.inflate(R.layout.register_step_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterStep3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in order. The first absent ID breaks out of this block while id still holds
    // it.
    missingId: {
      id = R.id.TVFontMontserrat_Bold;
      TVFontSoleSerifHeadline_Medium TVFontMontserratBold = ViewBindings.findChildViewById(rootView, id);
      if (TVFontMontserratBold == null) {
        break missingId;
      }

      id = R.id.logo;
      TVFontIcomoon logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.register_close_step3_button;
      TVFontSoleSansNumber_Bold registerCloseStep3Button = ViewBindings.findChildViewById(rootView, id);
      if (registerCloseStep3Button == null) {
        break missingId;
      }

      id = R.id.register_success_message;
      TVFontSoleSansNumber_Regular registerSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessMessage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even after
      // all four lookups pass.
      return new RegisterStep3Binding((ConstraintLayout) rootView, TVFontMontserratBold, logo,
          registerCloseStep3Button, registerSuccessMessage);
    }
    // The message carries the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
