/*
 * Holds typed references to the child views of R.layout.edicola_not_authorized_dialog_new, so
 * callers read fields instead of repeating id lookups. Control always ends in bind: both inflate
 * overloads inflate the layout and pass its root there. bind resolves every required child by id
 * and only then calls the private constructor. An instance therefore never exists with a missing
 * child, and it holds no state besides these final references, which are set once.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class EdicolaNotAuthorizedDialogNewBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, already cast. getRoot hands it out so callers
   * can show or attach the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertBgBlack;

  @NonNull
  public final ImageView alertBgWhite;

  @NonNull
  public final TextView alertdialogDescription;

  @NonNull
  public final Button edicolaDialogProductInfoButton;

  @NonNull
  public final Button edicolaDialogProductLoginButton;

  @NonNull
  public final Button edicolaDialogProductRestoreButton;

  @NonNull
  public final ImageView notAuthorizedCloseBtn;

  @NonNull
  public final TextView notAuthorizedTitle;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every argument
   * has already passed its null check there.
   */
  private EdicolaNotAuthorizedDialogNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertBgBlack, @NonNull ImageView alertBgWhite,
      @NonNull TextView alertdialogDescription, @NonNull Button edicolaDialogProductInfoButton,
      @NonNull Button edicolaDialogProductLoginButton,
      @NonNull Button edicolaDialogProductRestoreButton, @NonNull ImageView notAuthorizedCloseBtn,
      @NonNull TextView notAuthorizedTitle) {
    this.rootView = rootView;
    this.alertBgBlack = alertBgBlack;
    this.alertBgWhite = alertBgWhite;
    this.alertdialogDescription = alertdialogDescription;
    this.edicolaDialogProductInfoButton = edicolaDialogProductInfoButton;
    this.edicolaDialogProductLoginButton = edicolaDialogProductLoginButton;
    this.edicolaDialogProductRestoreButton = edicolaDialogProductRestoreButton;
    this.notAuthorizedCloseBtn = notAuthorizedCloseBtn;
    this.notAuthorizedTitle = notAuthorizedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdicolaNotAuthorizedDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and the inflater has no parent to build layout
    // params from for the root's own layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdicolaNotAuthorizedDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // kept false here and done by hand below, so the same detached-or-attached root reaches bind
    // in both cases.
    View root = inflater.inflate(R.layout.edicola_not_authorized_dialog_new, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdicolaNotAuthorizedDialogNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.alert_bg_black;
      // The generic result is cast on assignment, so a child with this id but of another type
      // throws ClassCastException instead of breaking out.
      ImageView alertBgBlack = ViewBindings.findChildViewById(rootView, id);
      if (alertBgBlack == null) {
        break missingId;
      }

      id = R.id.alert_bg_white;
      ImageView alertBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (alertBgWhite == null) {
        break missingId;
      }

      id = R.id.alertdialog_description;
      TextView alertdialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertdialogDescription == null) {
        break missingId;
      }

      id = R.id.edicola_dialog_product_info_button;
      Button edicolaDialogProductInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (edicolaDialogProductInfoButton == null) {
        break missingId;
      }

      id = R.id.edicola_dialog_product_login_button;
      Button edicolaDialogProductLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (edicolaDialogProductLoginButton == null) {
        break missingId;
      }

      id = R.id.edicola_dialog_product_restore_button;
      Button edicolaDialogProductRestoreButton = ViewBindings.findChildViewById(rootView, id);
      if (edicolaDialogProductRestoreButton == null) {
        break missingId;
      }

      id = R.id.not_authorized_close_btn;
      ImageView notAuthorizedCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (notAuthorizedCloseBtn == null) {
        break missingId;
      }

      id = R.id.not_authorized_title;
      TextView notAuthorizedTitle = ViewBindings.findChildViewById(rootView, id);
      if (notAuthorizedTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout. It runs
      // only after all eight lookups have succeeded.
      return new EdicolaNotAuthorizedDialogNewBinding((ConstraintLayout) rootView, alertBgBlack,
          alertBgWhite, alertdialogDescription, edicolaDialogProductInfoButton,
          edicolaDialogProductLoginButton, edicolaDialogProductRestoreButton,
          notAuthorizedCloseBtn, notAuthorizedTitle);
    }
    // This line is reached only through a break, so id still holds the lookup that failed.
    // getResourceName gives it in package:id/entry form. For example, a layout lacking only the
    // close image yields a message ending in id/not_authorized_close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
