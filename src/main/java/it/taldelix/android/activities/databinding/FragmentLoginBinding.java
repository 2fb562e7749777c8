/*
 * Gives typed access to the views of the fragment_login layout so callers need not look each one
 * up by id. Control flows from either inflate overload, which inflates the layout and hands its
 * root to bind, or straight into bind for a root that already exists. bind looks up every id,
 * wraps the two included layouts in their own binding types, and passes all results to the private
 * constructor. Each field is set once there and never changes, so a binding stays tied to the one
 * view tree it was built from. Every lookup except linearLayout16 is required, and any absent one
 * fails the whole bind.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontIcomoon;
import it.taldelix.android.views.TVFontMontserrat_Regular;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

/**
 * Instances exist only through bind, since the constructor is private; once construction succeeds,
 * every field but linearLayout16 holds a non-null view.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TVFontIcomoon iconLogo;

  @NonNull
  public final ImageView imageView8;

  /**
   * Wraps the included app bar layout in its own binding rather than exposing its root View; reach
   * the views inside that include through this object.
   */
  @NonNull
  public final AppBarTextButtonBinding include5;

  @NonNull
  public final TVFontSoleSansNumber_Regular labelLoginPassword;

  @NonNull
  public final TVFontSoleSansNumber_Regular labelLoginSocial;

  @NonNull
  public final TVFontSoleSansNumber_Regular labelLoginSubtitle;

  /**
   * The only nullable field: bind stores whatever the lookup returned, including null, so callers
   * must check it before use.
   */
  @Nullable
  public final LinearLayout linearLayout16;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * Binding for the included loading layout, distinct from loadingView, which is a separate
   * RelativeLayout found by its own id.
   */
  @NonNull
  public final LoadingViewBinding loadingInclude;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final TVFontMontserrat_Regular loginButton;

  @NonNull
  public final AppCompatImageView loginFb;

  @NonNull
  public final AppCompatImageView loginGoogle;

  @NonNull
  public final AppCompatImageView loginLinkedIn;

  @NonNull
  public final AppCompatImageView loginTwitter;

  @NonNull
  public final TextInputEditText passwordTextField;

  @NonNull
  public final ImageView passwordVisibilityIcon;

  @NonNull
  public final TVFontSoleSansNumber_Regular recoverPasswordButton;

  @NonNull
  public final TVFontSoleSansNumber_Bold registerButton;

  @NonNull
  public final TVFontSoleSansNumber_Regular subtitle2;

  @NonNull
  public final EditText usernameTextField;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  /**
   * Only stores references; all checks happen in bind before this runs, so the constructor never
   * validates its arguments.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline3,
      @NonNull TVFontIcomoon iconLogo, @NonNull ImageView imageView8,
      @NonNull AppBarTextButtonBinding include5,
      @NonNull TVFontSoleSansNumber_Regular labelLoginPassword,
      @NonNull TVFontSoleSansNumber_Regular labelLoginSocial,
      @NonNull TVFontSoleSansNumber_Regular labelLoginSubtitle, @Nullable LinearLayout linearLayout16,
      @NonNull LinearLayout linearLayout5, @NonNull LoadingViewBinding loadingInclude,
      @NonNull RelativeLayout loadingView, @NonNull TVFontMontserrat_Regular loginButton,
      @NonNull AppCompatImageView loginFb, @NonNull AppCompatImageView loginGoogle,
      @NonNull AppCompatImageView loginLinkedIn, @NonNull AppCompatImageView loginTwitter,
      @NonNull TextInputEditText passwordTextField, @NonNull ImageView passwordVisibilityIcon,
      @NonNull TVFontSoleSansNumber_Regular recoverPasswordButton,
      @NonNull TVFontSoleSansNumber_Bold registerButton,
      @NonNull TVFontSoleSansNumber_Regular subtitle2, @NonNull EditText usernameTextField,
      @NonNull View view11, @NonNull View view12) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.iconLogo = iconLogo;
    this.imageView8 = imageView8;
    this.include5 = include5;
    this.labelLoginPassword = labelLoginPassword;
    this.labelLoginSocial = labelLoginSocial;
    this.labelLoginSubtitle = labelLoginSubtitle;
    this.linearLayout16 = linearLayout16;
    this.linearLayout5 = linearLayout5;
    this.loadingInclude = loadingInclude;
    this.loadingView = loadingView;
    this.loginButton = loginButton;
    this.loginFb = loginFb;
    this.loginGoogle = loginGoogle;
    this.loginLinkedIn = loginLinkedIn;
    this.loginTwitter = loginTwitter;
    this.passwordTextField = passwordTextField;
    this.passwordVisibilityIcon = passwordVisibilityIcon;
    this.recoverPasswordButton = recoverPasswordButton;
    this.registerButton = registerButton;
    this.subtitle2 = subtitle2;
    this.usernameTextField = usernameTextField;
    this.view11 = view11;
    this.view12 = view12;
  }

  /**
   * Returns the same ConstraintLayout that bind received, narrowed from the View type that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root's layout attributes have no container to build layout params
   * from, so they are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root and
    // not parent; parent only supplies layout params. Attaching is done separately below, so bind
    // receives the ConstraintLayout in every case.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then holds its resource id.
    int id;
    // Checks run in field declaration order, so the reported id is the first absent one in that
    // order: if login_fb and view12 were both missing, the message would name login_fb.
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.icon_logo;
      TVFontIcomoon iconLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      // An include is fetched as a plain View and then handed to AppBarTextButtonBinding.bind, so
      // the id checked here is that of the include root, not of any view inside it.
      id = R.id.include5;
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      AppBarTextButtonBinding binding_include5 = AppBarTextButtonBinding.bind(include5);

      id = R.id.label_login_password;
      TVFontSoleSansNumber_Regular labelLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelLoginPassword == null) {
        break missingId;
      }

      id = R.id.label_login_social;
      TVFontSoleSansNumber_Regular labelLoginSocial = ViewBindings.findChildViewById(rootView, id);
      if (labelLoginSocial == null) {
        break missingId;
      }

      id = R.id.label_login_subtitle;
      TVFontSoleSansNumber_Regular labelLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelLoginSubtitle == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, R.id.linearLayout16);

      // id was not set for linearLayout16 above, so a missing optional view can never be the one
      // named in the exception.
      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.loadingInclude;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingInclude = LoadingViewBinding.bind(loadingInclude);

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.login_button;
      TVFontMontserrat_Regular loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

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

      id = R.id.passwordTextField;
      TextInputEditText passwordTextField = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextField == null) {
        break missingId;
      }

      id = R.id.passwordVisibilityIcon;
      ImageView passwordVisibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibilityIcon == null) {
        break missingId;
      }

      id = R.id.recoverPasswordButton;
      TVFontSoleSansNumber_Regular recoverPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (recoverPasswordButton == null) {
        break missingId;
      }

      id = R.id.register_button;
      TVFontSoleSansNumber_Bold registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      TVFontSoleSansNumber_Regular subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.usernameTextField;
      EditText usernameTextField = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextField == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root element is a ConstraintLayout; a root of any other type
      // throws ClassCastException here even when every id is found.
      return new FragmentLoginBinding((ConstraintLayout) rootView, guideline3, iconLogo, imageView8,
          binding_include5, labelLoginPassword, labelLoginSocial, labelLoginSubtitle, linearLayout16,
          linearLayout5, binding_loadingInclude, loadingView, loginButton, loginFb, loginGoogle,
          loginLinkedIn, loginTwitter, passwordTextField, passwordVisibilityIcon,
          recoverPasswordButton, registerButton, subtitle2, usernameTextField, view11, view12);
    }
    // Reached only via break, with id still holding the failing lookup; getResourceName turns it
    // into the package:type/entry form, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers get either a fully populated binding or an
    // exception; there is no partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
