/*
 * Gives typed access to the sixteen required views of the login_psw_changed_fragment layout under
 * a ConstraintLayout root: three labels, username and password EditText fields, login, register,
 * recover-password and close controls, the loginFb, loginGoogle, loginLinkedIn and loginTwitter
 * images, two icon views and a RelativeLayout loading view. The inflate overloads produce a view
 * and hand it to bind, the only path to the private constructor. bind resolves the children in a
 * fixed sequence and stops at the first absent one, reporting its resource name in a
 * NullPointerException, so a returned binding has every field set.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontIcomoon;

public final class LoginPswChangedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontIcomoon iconLogo;

  @NonNull
  public final TextView iconRecoverPassword;

  @NonNull
  public final TextView labelLoginSocial;

  @NonNull
  public final TextView labelLoginSubtitle;

  @NonNull
  public final TextView labelLoginTitle;

  /**
   * A RelativeLayout child found by the loadingView id; it is a distinct child here, unlike the
   * LinearLayout root that LoadingViewBinding stores under the same field name.
   */
  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TVFontIcomoon loginCloseButton;

  @NonNull
  public final ImageView loginFb;

  @NonNull
  public final ImageView loginGoogle;

  @NonNull
  public final ImageView loginLinkedIn;

  @NonNull
  public final ImageView loginTwitter;

  /**
   * The binding keeps only the view references for both text fields; any entered text has to be
   * read from them at the time it is needed.
   */
  @NonNull
  public final EditText passwordTextField;

  @NonNull
  public final TextView recoverPasswordButton;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final EditText usernameTextField;

  /**
   * Parameters follow the alphabetical field order also used in bind's return; many share a type,
   * such as the TextView labels or the four ImageViews, so swapping two would still compile but
   * wire the wrong views.
   */
  private LoginPswChangedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontIcomoon iconLogo, @NonNull TextView iconRecoverPassword,
      @NonNull TextView labelLoginSocial, @NonNull TextView labelLoginSubtitle,
      @NonNull TextView labelLoginTitle, @NonNull RelativeLayout loadingView,
      @NonNull TextView loginButton, @NonNull TVFontIcomoon loginCloseButton,
      @NonNull ImageView loginFb, @NonNull ImageView loginGoogle, @NonNull ImageView loginLinkedIn,
      @NonNull ImageView loginTwitter, @NonNull EditText passwordTextField,
      @NonNull TextView recoverPasswordButton, @NonNull TextView registerButton,
      @NonNull EditText usernameTextField) {
    this.rootView = rootView;
    this.iconLogo = iconLogo;
    this.iconRecoverPassword = iconRecoverPassword;
    this.labelLoginSocial = labelLoginSocial;
    this.labelLoginSubtitle = labelLoginSubtitle;
    this.labelLoginTitle = labelLoginTitle;
    this.loadingView = loadingView;
    this.loginButton = loginButton;
    this.loginCloseButton = loginCloseButton;
    this.loginFb = loginFb;
    this.loginGoogle = loginGoogle;
    this.loginLinkedIn = loginLinkedIn;
    this.loginTwitter = loginTwitter;
    this.passwordTextField = passwordTextField;
    this.recoverPasswordButton = recoverPasswordButton;
    this.registerButton = registerButton;
    this.usernameTextField = usernameTextField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPswChangedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPswChangedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, not by the inflater, so this call always
    // returns the inflated root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_psw_changed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPswChangedFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id whose lookup returned
    // null.
    int id;
    // Sixteen lookups in sequence; the first null breaks out and later ids are never checked. If
    // passwordTextField and usernameTextField were both absent, the error would name
    // passwordTextField because it is looked up first.
    missingId: {
      id = R.id.icon_logo;
      TVFontIcomoon iconLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.icon_recover_password;
      TextView iconRecoverPassword = ViewBindings.findChildViewById(rootView, id);
      if (iconRecoverPassword == null) {
        break missingId;
      }

      id = R.id.label_login_social;
      TextView labelLoginSocial = ViewBindings.findChildViewById(rootView, id);
      if (labelLoginSocial == null) {
        break missingId;
      }

      id = R.id.label_login_subtitle;
      TextView labelLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.label_login_title;
      TextView labelLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelLoginTitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_close_button;
      TVFontIcomoon loginCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (loginCloseButton == null) {
        break missingId;
      }

      id = R.id.login_fb;
      ImageView loginFb = ViewBindings.findChildViewById(rootView, id);
      if (loginFb == null) {
        break missingId;
      }

      id = R.id.login_google;
      ImageView loginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.login_linked_in;
      ImageView loginLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (loginLinkedIn == null) {
        break missingId;
      }

      id = R.id.login_twitter;
      ImageView loginTwitter = ViewBindings.findChildViewById(rootView, id);
      if (loginTwitter == null) {
        break missingId;
      }

      id = R.id.passwordTextField;
      EditText passwordTextField = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextField == null) {
        break missingId;
      }

      id = R.id.recoverPasswordButton;
      TextView recoverPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (recoverPasswordButton == null) {
        break missingId;
      }

      id = R.id.register_button;
      TextView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.usernameTextField;
      EditText usernameTextField = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextField == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new LoginPswChangedFragmentBinding((ConstraintLayout) rootView, iconLogo,
          iconRecoverPassword, labelLoginSocial, labelLoginSubtitle, labelLoginTitle, loadingView,
          loginButton, loginCloseButton, loginFb, loginGoogle, loginLinkedIn, loginTwitter,
          passwordTextField, recoverPasswordButton, registerButton, usernameTextField);
    }
    // getResourceName expands the failing id into its full package, type and name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
