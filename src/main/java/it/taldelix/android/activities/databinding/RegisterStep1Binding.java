/*
 * Binds the register_step_1 layout to typed fields, so that callers reach each of its views
 * directly instead of looking them up by id. The inflate methods build the view tree from the
 * layout, add it to a parent if asked, and hand the root to bind. bind looks up every required
 * view under that root and, only when all are found, passes them with the root to the private
 * constructor. An instance therefore holds final references into exactly one view tree, exposed as
 * public fields plus getRoot. If any required id is absent, no instance is made and bind throws
 * with the resource name of the first missing id.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

/**
 * Implements ViewBinding so that code written against that interface can reach the root through
 * getRoot. It holds no state beyond references into the one view tree it was bound to, and every
 * field is final, so rebinding means calling bind or inflate again for a new instance.
 */
public final class RegisterStep1Binding implements ViewBinding {
  /**
   * The layout root, kept private and returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Regular birthdateTextError;

  /**
   * Declared as TVFontSoleSansNumber_Regular rather than EditText like the other input fields, so
   * only that class's API is available here without a cast.
   */
  @NonNull
  public final TVFontSoleSansNumber_Regular birthdateTextField;

  @NonNull
  public final TVFontSoleSansNumber_Regular cognome;

  @NonNull
  public final TVFontSoleSansNumber_Regular confirmPasswordTextError;

  /**
   * Paired with confirmPasswordTextError. The binding only holds the two views; no comparison with
   * passwordTextField happens in this class.
   */
  @NonNull
  public final EditText confirmPasswordTextField;

  @NonNull
  public final FrameLayout containerRating;

  /**
   * The only field declared with the Bold text view type; its look-up id is continue_button_step1,
   * not the field name.
   */
  @NonNull
  public final TVFontSoleSansNumber_Bold continueButtonStep1;

  @NonNull
  public final TVFontSoleSansNumber_Regular data;

  @NonNull
  public final TVFontSoleSansNumber_Regular email;

  @NonNull
  public final TVFontSoleSansNumber_Regular emailTextError;

  @NonNull
  public final EditText emailTextField;

  @NonNull
  public final TVFontSoleSansNumber_Regular firstnameTextError;

  @NonNull
  public final EditText firstnameTextField;

  @NonNull
  public final TVFontSoleSansNumber_Regular labelGender;

  @NonNull
  public final TVFontSoleSansNumber_Regular labelLoginSocial;

  @NonNull
  public final TVFontSoleSansNumber_Regular labelPasswordLevel;

  @NonNull
  public final TVFontSoleSansNumber_Regular lastnameTextError;

  @NonNull
  public final EditText lastnameTextField;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final AppCompatImageView loginFb;

  @NonNull
  public final AppCompatImageView loginGoogle;

  @NonNull
  public final AppCompatImageView loginLinkedIn;

  @NonNull
  public final AppCompatImageView loginTwitter;

  @NonNull
  public final TVFontSoleSansNumber_Regular nome;

  @NonNull
  public final TVFontSoleSansNumber_Regular password;

  /**
   * Must be a RatingBar in the layout, because bind assigns the found view to a RatingBar local
   * and any other type fails there.
   */
  @NonNull
  public final RatingBar passwordRating;

  @NonNull
  public final TVFontSoleSansNumber_Regular passwordTextError;

  @NonNull
  public final EditText passwordTextField;

  @NonNull
  public final TVFontSoleSansNumber_Regular professionTextError;

  /**
   * Like birthdateTextField, typed as a text view rather than EditText, unlike the name, email and
   * password fields.
   */
  @NonNull
  public final TVFontSoleSansNumber_Regular professionTextField;

  @NonNull
  public final TVFontSoleSansNumber_Regular professione;

  @NonNull
  public final TVFontSoleSansNumber_Regular ripetipass;

  @NonNull
  public final TVFontSoleSansNumber_Regular sectorTextError;

  /**
   * Same text view type as professionTextField; sectorTextError beside it is a separate view that
   * bind also requires.
   */
  @NonNull
  public final TVFontSoleSansNumber_Regular sectorTextField;

  @NonNull
  public final TVFontSoleSansNumber_Regular securityPasswordTextError;

  @NonNull
  public final TVFontSoleSansNumber_Regular settore;

  @NonNull
  public final TVFontSoleSansNumber_Regular tvFemale;

  @NonNull
  public final TVFontSoleSansNumber_Regular tvMale;

  @NonNull
  public final TVFontSoleSansNumber_Regular tvPlus;

  /**
   * Typed as plain View, so bind accepts any kind of view carrying this id and checks only that
   * one exists.
   */
  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  private RegisterStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Regular birthdateTextError,
      @NonNull TVFontSoleSansNumber_Regular birthdateTextField,
      @NonNull TVFontSoleSansNumber_Regular cognome,
      @NonNull TVFontSoleSansNumber_Regular confirmPasswordTextError,
      @NonNull EditText confirmPasswordTextField, @NonNull FrameLayout containerRating,
      @NonNull TVFontSoleSansNumber_Bold continueButtonStep1, @NonNull TVFontSoleSansNumber_Regular data,
      @NonNull TVFontSoleSansNumber_Regular email, @NonNull TVFontSoleSansNumber_Regular emailTextError,
      @NonNull EditText emailTextField, @NonNull TVFontSoleSansNumber_Regular firstnameTextError,
      @NonNull EditText firstnameTextField, @NonNull TVFontSoleSansNumber_Regular labelGender,
      @NonNull TVFontSoleSansNumber_Regular labelLoginSocial,
      @NonNull TVFontSoleSansNumber_Regular labelPasswordLevel,
      @NonNull TVFontSoleSansNumber_Regular lastnameTextError, @NonNull EditText lastnameTextField,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout llGender, @NonNull AppCompatImageView loginFb,
      @NonNull AppCompatImageView loginGoogle, @NonNull AppCompatImageView loginLinkedIn,
      @NonNull AppCompatImageView loginTwitter, @NonNull TVFontSoleSansNumber_Regular nome,
      @NonNull TVFontSoleSansNumber_Regular password, @NonNull RatingBar passwordRating,
      @NonNull TVFontSoleSansNumber_Regular passwordTextError, @NonNull EditText passwordTextField,
      @NonNull TVFontSoleSansNumber_Regular professionTextError,
      @NonNull TVFontSoleSansNumber_Regular professionTextField,
      @NonNull TVFontSoleSansNumber_Regular professione, @NonNull TVFontSoleSansNumber_Regular ripetipass,
      @NonNull TVFontSoleSansNumber_Regular sectorTextError,
      @NonNull TVFontSoleSansNumber_Regular sectorTextField,
      @NonNull TVFontSoleSansNumber_Regular securityPasswordTextError,
      @NonNull TVFontSoleSansNumber_Regular settore, @NonNull TVFontSoleSansNumber_Regular tvFemale,
      @NonNull TVFontSoleSansNumber_Regular tvMale, @NonNull TVFontSoleSansNumber_Regular tvPlus,
      @NonNull View view11, @NonNull View view12) {
    // Each argument is stored as given, with no copying or further checks, so the fields point at
    // the live views inside the bound tree.
    this.rootView = rootView;
    this.birthdateTextError = birthdateTextError;
    this.birthdateTextField = birthdateTextField;
    this.cognome = cognome;
    this.confirmPasswordTextError = confirmPasswordTextError;
    this.confirmPasswordTextField = confirmPasswordTextField;
    this.containerRating = containerRating;
    this.continueButtonStep1 = continueButtonStep1;
    this.data = data;
    this.email = email;
    this.emailTextError = emailTextError;
    this.emailTextField = emailTextField;
    this.firstnameTextError = firstnameTextError;
    this.firstnameTextField = firstnameTextField;
    this.labelGender = labelGender;
    this.labelLoginSocial = labelLoginSocial;
    this.labelPasswordLevel = labelPasswordLevel;
    this.lastnameTextError = lastnameTextError;
    this.lastnameTextField = lastnameTextField;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.llGender = llGender;
    this.loginFb = loginFb;
    this.loginGoogle = loginGoogle;
    this.loginLinkedIn = loginLinkedIn;
    this.loginTwitter = loginTwitter;
    this.nome = nome;
    this.password = password;
    this.passwordRating = passwordRating;
    this.passwordTextError = passwordTextError;
    this.passwordTextField = passwordTextField;
    this.professionTextError = professionTextError;
    this.professionTextField = professionTextField;
    this.professione = professione;
    this.ripetipass = ripetipass;
    this.sectorTextError = sectorTextError;
    this.sectorTextField = sectorTextField;
    this.securityPasswordTextError = securityPasswordTextError;
    this.settore = settore;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvPlus = tvPlus;
    this.view11 = view11;
    this.view12 = view12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call, the view bind received after its cast to
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static RegisterStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent, and
    // LayoutInflater cannot resolve the root element's layout attributes against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the layout's own root
    // rather than the parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.register_step_1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // root is then appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required id is missing the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static RegisterStep1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null leaves this labeled block, skipping the return at its end, so
    // control falls through to the throw below with id still holding the id that failed.
    missingId: {
      // id is assigned before each lookup so that, on failure, it names exactly that view. Lookups
      // run in a fixed order, so if both birthdateTextError and view12 were absent, only
      // birthdateTextError would be reported.
      id = R.id.birthdateTextError;
      // findChildViewById returns null when no view with this id is found under rootView. The
      // result goes into a typed local, so a view of another type with this id fails with
      // ClassCastException instead of reaching the null check.
      TVFontSoleSansNumber_Regular birthdateTextError = ViewBindings.findChildViewById(rootView, id);
      if (birthdateTextError == null) {
        break missingId;
      }

      id = R.id.birthdateTextField;
      TVFontSoleSansNumber_Regular birthdateTextField = ViewBindings.findChildViewById(rootView, id);
      if (birthdateTextField == null) {
        break missingId;
      }

      id = R.id.cognome;
      TVFontSoleSansNumber_Regular cognome = ViewBindings.findChildViewById(rootView, id);
      if (cognome == null) {
        break missingId;
      }

      id = R.id.confirmPasswordTextError;
      TVFontSoleSansNumber_Regular confirmPasswordTextError = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTextError == null) {
        break missingId;
      }

      id = R.id.confirmPasswordTextField;
      EditText confirmPasswordTextField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTextField == null) {
        break missingId;
      }

      // Looked up by R.id.container_rating; the field name containerRating plays no part in
      // finding the view, so the two can differ without affecting binding.
      id = R.id.container_rating;
      FrameLayout containerRating = ViewBindings.findChildViewById(rootView, id);
      if (containerRating == null) {
        break missingId;
      }

      id = R.id.continue_button_step1;
      TVFontSoleSansNumber_Bold continueButtonStep1 = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonStep1 == null) {
        break missingId;
      }

      id = R.id.data;
      TVFontSoleSansNumber_Regular data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.email;
      TVFontSoleSansNumber_Regular email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailTextError;
      TVFontSoleSansNumber_Regular emailTextError = ViewBindings.findChildViewById(rootView, id);
      if (emailTextError == null) {
        break missingId;
      }

      id = R.id.emailTextField;
      EditText emailTextField = ViewBindings.findChildViewById(rootView, id);
      if (emailTextField == null) {
        break missingId;
      }

      id = R.id.firstnameTextError;
      TVFontSoleSansNumber_Regular firstnameTextError = ViewBindings.findChildViewById(rootView, id);
      if (firstnameTextError == null) {
        break missingId;
      }

      id = R.id.firstnameTextField;
      EditText firstnameTextField = ViewBindings.findChildViewById(rootView, id);
      if (firstnameTextField == null) {
        break missingId;
      }

      id = R.id.label_gender;
      TVFontSoleSansNumber_Regular labelGender = ViewBindings.findChildViewById(rootView, id);
      if (labelGender == null) {
        break missingId;
      }

      id = R.id.label_login_social;
      TVFontSoleSansNumber_Regular labelLoginSocial = ViewBindings.findChildViewById(rootView, id);
      if (labelLoginSocial == null) {
        break missingId;
      }

      id = R.id.label_password_level;
      TVFontSoleSansNumber_Regular labelPasswordLevel = ViewBindings.findChildViewById(rootView, id);
      if (labelPasswordLevel == null) {
        break missingId;
      }

      id = R.id.lastnameTextError;
      TVFontSoleSansNumber_Regular lastnameTextError = ViewBindings.findChildViewById(rootView, id);
      if (lastnameTextError == null) {
        break missingId;
      }

      id = R.id.lastnameTextField;
      EditText lastnameTextField = ViewBindings.findChildViewById(rootView, id);
      if (lastnameTextField == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.llGender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      // The four social image views are each required, so removing any one of them from the layout
      // makes every bind call throw.
      id = R.id.login_fb;
      AppCompatImageView loginFb = ViewBindings.findChildViewById(rootView, id);
      if (loginFb == null) {
        break missingId;
      }

      id = R.id.login_google;
      AppCompatImageView loginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.login_linked_in;
      AppCompatImageView loginLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (loginLinkedIn == null) {
        break missingId;
      }

      id = R.id.login_twitter;
      AppCompatImageView loginTwitter = ViewBindings.findChildViewById(rootView, id);
      if (loginTwitter == null) {
        break missingId;
      }

      id = R.id.nome;
      TVFontSoleSansNumber_Regular nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.password;
      TVFontSoleSansNumber_Regular password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // Assigned to a RatingBar local, so this is where a wrongly typed password_rating view
      // fails.
      id = R.id.password_rating;
      RatingBar passwordRating = ViewBindings.findChildViewById(rootView, id);
      if (passwordRating == null) {
        break missingId;
      }

      id = R.id.passwordTextError;
      TVFontSoleSansNumber_Regular passwordTextError = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextError == null) {
        break missingId;
      }

      id = R.id.passwordTextField;
      EditText passwordTextField = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextField == null) {
        break missingId;
      }

      id = R.id.professionTextError;
      TVFontSoleSansNumber_Regular professionTextError = ViewBindings.findChildViewById(rootView, id);
      if (professionTextError == null) {
        break missingId;
      }

      id = R.id.professionTextField;
      TVFontSoleSansNumber_Regular professionTextField = ViewBindings.findChildViewById(rootView, id);
      if (professionTextField == null) {
        break missingId;
      }

      id = R.id.professione;
      TVFontSoleSansNumber_Regular professione = ViewBindings.findChildViewById(rootView, id);
      if (professione == null) {
        break missingId;
      }

      id = R.id.ripetipass;
      TVFontSoleSansNumber_Regular ripetipass = ViewBindings.findChildViewById(rootView, id);
      if (ripetipass == null) {
        break missingId;
      }

      id = R.id.sectorTextError;
      TVFontSoleSansNumber_Regular sectorTextError = ViewBindings.findChildViewById(rootView, id);
      if (sectorTextError == null) {
        break missingId;
      }

      id = R.id.sectorTextField;
      TVFontSoleSansNumber_Regular sectorTextField = ViewBindings.findChildViewById(rootView, id);
      if (sectorTextField == null) {
        break missingId;
      }

      // A separate error view from passwordTextError and confirmPasswordTextError; each of the
      // three is required on its own.
      id = R.id.securityPasswordTextError;
      TVFontSoleSansNumber_Regular securityPasswordTextError = ViewBindings.findChildViewById(rootView, id);
      if (securityPasswordTextError == null) {
        break missingId;
      }

      id = R.id.settore;
      TVFontSoleSansNumber_Regular settore = ViewBindings.findChildViewById(rootView, id);
      if (settore == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TVFontSoleSansNumber_Regular tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TVFontSoleSansNumber_Regular tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TVFontSoleSansNumber_Regular tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      // view11 and view12 are typed as View, so only their presence is checked, not their class.
      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout, and nothing earlier checks this.
      return new RegisterStep1Binding((ConstraintLayout) rootView, birthdateTextError,
          birthdateTextField, cognome, confirmPasswordTextError, confirmPasswordTextField,
          containerRating, continueButtonStep1, data, email, emailTextError, emailTextField,
          firstnameTextError, firstnameTextField, labelGender, labelLoginSocial, labelPasswordLevel,
          lastnameTextError, lastnameTextField, linearLayout6, linearLayout7, llGender, loginFb,
          loginGoogle, loginLinkedIn, loginTwitter, nome, password, passwordRating,
          passwordTextError, passwordTextField, professionTextError, professionTextField,
          professione, ripetipass, sectorTextError, sectorTextField, securityPasswordTextError,
          settore, tvFemale, tvMale, tvPlus, view11, view12);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so a missing tvPlus is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partially bound
    // instance; the exception carries the name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
