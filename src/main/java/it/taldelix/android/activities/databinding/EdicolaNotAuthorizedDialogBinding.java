/*
 * Binds the edicola_not_authorized_dialog layout, whose root is a RelativeLayout rather than the
 * ConstraintLayout the other bindings here use. It exposes one title view and three button views,
 * all of the TVFontSoleSansNumber_Bold class, as typed final fields. inflate builds the tree and
 * passes its root to bind. bind looks up the four ids in order and returns a binding only when all
 * are present; otherwise it throws, naming the first missing id.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;

public final class EdicolaNotAuthorizedDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Bold edicolaDialogProductInfoButton;

  @NonNull
  public final TVFontSoleSansNumber_Bold edicolaDialogProductLoginButton;

  @NonNull
  public final TVFontSoleSansNumber_Bold edicolaDialogProductRestoreButton;

  @NonNull
  public final TVFontSoleSansNumber_Bold notAuthorizedTitle;

  private EdicolaNotAuthorizedDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TVFontSoleSansNumber_Bold edicolaDialogProductInfoButton,
      @NonNull TVFontSoleSansNumber_Bold edicolaDialogProductLoginButton,
      @NonNull TVFontSoleSansNumber_Bold edicolaDialogProductRestoreButton,
      @NonNull TVFontSoleSansNumber_Bold notAuthorizedTitle) {
    this.rootView = rootView;
    this.edicolaDialogProductInfoButton = edicolaDialogProductInfoButton;
    this.edicolaDialogProductLoginButton = edicolaDialogProductLoginButton;
    this.edicolaDialogProductRestoreButton = edicolaDialogProductRestoreButton;
    this.notAuthorizedTitle = notAuthorizedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdicolaNotAuthorizedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdicolaNotAuthorizedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent, as bind expects. A
    // non-null parent still lends layout params.
    View root = inflater.inflate(R.layout.edicola_not_authorized_dialog, parent, false);
    if (attachToParent) {
      // Attaching after inflation means the binding wraps the dialog root even when it is added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdicolaNotAuthorizedDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // First of four checks. If the info and login buttons are present but the restore button is
      // absent, id ends on edicola_dialog_product_restore_button and the error names that view.
      id = R.id.edicola_dialog_product_info_button;
      TVFontSoleSansNumber_Bold edicolaDialogProductInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (edicolaDialogProductInfoButton == null) {
        break missingId;
      }

      id = R.id.edicola_dialog_product_login_button;
      TVFontSoleSansNumber_Bold edicolaDialogProductLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (edicolaDialogProductLoginButton == null) {
        break missingId;
      }

      id = R.id.edicola_dialog_product_restore_button;
      TVFontSoleSansNumber_Bold edicolaDialogProductRestoreButton = ViewBindings.findChildViewById(rootView, id);
      if (edicolaDialogProductRestoreButton == null) {
        break missingId;
      }

      id = R.id.not_authorized_title;
      TVFontSoleSansNumber_Bold notAuthorizedTitle = ViewBindings.findChildViewById(rootView, id);
      if (notAuthorizedTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four lookups succeed, so a root of another
      // type passes every lookup and then throws ClassCastException here.
      return new EdicolaNotAuthorizedDialogBinding((RelativeLayout) rootView,
          edicolaDialogProductInfoButton, edicolaDialogProductLoginButton,
          edicolaDialogProductRestoreButton, notAuthorizedTitle);
    }
    // Turns the failed id into its package:id/name resource name, so the message names the missing
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
