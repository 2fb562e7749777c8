/*
 * Binds the qrcode_msg_dialog layout: a ConstraintLayout root with nine required descendants,
 * namely four ImageViews, a nested ConstraintLayout, one TVFontSoleSansNumber_Regular and three
 * TVFontSoleSansNumber_Bold views. The inflate overloads create the tree and pass it to bind. bind
 * resolves the nine ids one after another, in alphabetical order of their fields, and stops at the
 * first absent one. Only a tree that has all nine yields a binding, whose final fields are then
 * fixed for its lifetime.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class QrcodeMsgDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertBgWhite;

  @NonNull
  public final ImageView bottomContainer;

  /**
   * A ConstraintLayout nested inside the root; its id resource is written in camel case, unlike
   * the snake-case ids around it.
   */
  @NonNull
  public final ConstraintLayout middleContainer;

  @NonNull
  public final ImageView qrCodeDialogCloseBtn;

  @NonNull
  public final TVFontSoleSansNumber_Regular qrCodeDialogText;

  @NonNull
  public final TVFontSoleSansNumber_Bold qrCodeDialogTitle;

  @NonNull
  public final TVFontSoleSansNumber_Bold qrCodeRegisterButton;

  @NonNull
  public final TVFontSoleSansNumber_Bold qrCodeSubscriptionsButton;

  @NonNull
  public final ImageView topContainer;

  private QrcodeMsgDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertBgWhite, @NonNull ImageView bottomContainer,
      @NonNull ConstraintLayout middleContainer, @NonNull ImageView qrCodeDialogCloseBtn,
      @NonNull TVFontSoleSansNumber_Regular qrCodeDialogText,
      @NonNull TVFontSoleSansNumber_Bold qrCodeDialogTitle,
      @NonNull TVFontSoleSansNumber_Bold qrCodeRegisterButton,
      @NonNull TVFontSoleSansNumber_Bold qrCodeSubscriptionsButton,
      @NonNull ImageView topContainer) {
    this.rootView = rootView;
    this.alertBgWhite = alertBgWhite;
    this.bottomContainer = bottomContainer;
    this.middleContainer = middleContainer;
    this.qrCodeDialogCloseBtn = qrCodeDialogCloseBtn;
    this.qrCodeDialogText = qrCodeDialogText;
    this.qrCodeDialogTitle = qrCodeDialogTitle;
    this.qrCodeRegisterButton = qrCodeRegisterButton;
    this.qrCodeSubscriptionsButton = qrCodeSubscriptionsButton;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Passing attachToParent true
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.qrcode_msg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeMsgDialogBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each step records the id before its lookup, so on a break the id still holds the view that
    // was not found. For example, if only qr_code_register_button is absent, the block exits there
    // and the later two lookups never run.
    missingId: {
      id = R.id.alert_bg_white;
      ImageView alertBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (alertBgWhite == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ImageView bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The resource is named middleContainer, so a missing-view message for it reads
      // middleContainer rather than a snake-case name.
      id = R.id.middleContainer;
      ConstraintLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.qr_code_dialog_close_btn;
      ImageView qrCodeDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.qr_code_dialog_text;
      TVFontSoleSansNumber_Regular qrCodeDialogText = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeDialogText == null) {
        break missingId;
      }

      id = R.id.qr_code_dialog_title;
      TVFontSoleSansNumber_Bold qrCodeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeDialogTitle == null) {
        break missingId;
      }

      id = R.id.qr_code_register_button;
      TVFontSoleSansNumber_Bold qrCodeRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeRegisterButton == null) {
        break missingId;
      }

      id = R.id.qr_code_subscriptions_button;
      TVFontSoleSansNumber_Bold qrCodeSubscriptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeSubscriptionsButton == null) {
        break missingId;
      }

      id = R.id.top_container;
      ImageView topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Four ImageView arguments and three TVFontSoleSansNumber_Bold arguments share types.
      // Reordering them would still compile but would bind fields to the wrong views, so this
      // order must track the constructor's parameter order.
      return new QrcodeMsgDialogBinding((ConstraintLayout) rootView, alertBgWhite, bottomContainer,
          middleContainer, qrCodeDialogCloseBtn, qrCodeDialogText, qrCodeDialogTitle,
          qrCodeRegisterButton, qrCodeSubscriptionsButton, topContainer);
    }
    // Only reached through a break; a successful run returns above, so this exception always names
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
