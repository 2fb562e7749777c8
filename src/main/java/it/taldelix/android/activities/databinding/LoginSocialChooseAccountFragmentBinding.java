/*
 * Binds the login_social_choose_account_fragment layout, rooted at a RelativeLayout, to its
 * accounts container, back button, bottom container, cancel and confirm texts, the
 * multipleAccountsEmail text and the noAccountSelectedError text. Each inflate overload funnels
 * into bind, which finds the seven children in order and builds the binding only once all are
 * present; otherwise it throws a NullPointerException naming the first missing one.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontMontserrat_Light;
import it.taldelix.android.views.TVFontMontserrat_Regular;

public final class LoginSocialChooseAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the container itself is stored; any views later added into it are not tracked by this
   * binding.
   */
  @NonNull
  public final LinearLayout accountsContainer;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * A RelativeLayout child, separate from the RelativeLayout root even though both share a type.
   */
  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final TVFontMontserrat_Regular cancelButton;

  @NonNull
  public final TVFontMontserrat_Regular confirmButton;

  @NonNull
  public final TVFontMontserrat_Light multipleAccountsEmail;

  @NonNull
  public final TVFontMontserrat_Light noAccountSelectedError;

  /**
   * cancelButton and confirmButton share a type, as do the two TVFontMontserrat_Light texts, so
   * swapping their positions in the call from bind would compile yet bind the wrong views.
   */
  private LoginSocialChooseAccountFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountsContainer, @NonNull AppCompatImageView backButton,
      @NonNull RelativeLayout bottomContainer, @NonNull TVFontMontserrat_Regular cancelButton,
      @NonNull TVFontMontserrat_Regular confirmButton,
      @NonNull TVFontMontserrat_Light multipleAccountsEmail,
      @NonNull TVFontMontserrat_Light noAccountSelectedError) {
    this.rootView = rootView;
    this.accountsContainer = accountsContainer;
    this.backButton = backButton;
    this.bottomContainer = bottomContainer;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.multipleAccountsEmail = multipleAccountsEmail;
    this.noAccountSelectedError = noAccountSelectedError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSocialChooseAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSocialChooseAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and handled by addView below, so the returned view is the layout
    // root and a parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.login_social_choose_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSocialChooseAccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing child; with cancel_button
    // absent, confirm_button and the two texts after it are never looked up.
    missingId: {
      id = R.id.accountsContainer;
      LinearLayout accountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountsContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TVFontMontserrat_Regular cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TVFontMontserrat_Regular confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.multipleAccountsEmail;
      TVFontMontserrat_Light multipleAccountsEmail = ViewBindings.findChildViewById(rootView, id);
      if (multipleAccountsEmail == null) {
        break missingId;
      }

      id = R.id.noAccountSelectedError;
      TVFontMontserrat_Light noAccountSelectedError = ViewBindings.findChildViewById(rootView, id);
      if (noAccountSelectedError == null) {
        break missingId;
      }

      // All seven children were found; the cast still throws ClassCastException if the root is not
      // a RelativeLayout.
      return new LoginSocialChooseAccountFragmentBinding((RelativeLayout) rootView, accountsContainer,
          backButton, bottomContainer, cancelButton, confirmButton, multipleAccountsEmail,
          noAccountSelectedError);
    }
    // Only reached by a break; the resource name of the failing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
