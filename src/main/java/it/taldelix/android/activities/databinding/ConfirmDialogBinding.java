/*
 * Wraps the confirm_dialog layout: a RelativeLayout root with a cancel button, a confirm button, a
 * title and a message, all required. The two buttons and the title are TVFontSoleSansNumber_Bold
 * and the message is TVFontSoleSansNumber_Regular, so each field type must match the view class in
 * the layout. inflate builds the tree, and bind resolves each view by id into final fields.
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
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Bold alertCancelButton;

  @NonNull
  public final TVFontSoleSansNumber_Bold alertConfirmButton;

  @NonNull
  public final TVFontSoleSansNumber_Regular confirmMessageTextView;

  @NonNull
  public final TVFontSoleSansNumber_Bold confirmTitleTextView;

  private ConfirmDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TVFontSoleSansNumber_Bold alertCancelButton,
      @NonNull TVFontSoleSansNumber_Bold alertConfirmButton,
      @NonNull TVFontSoleSansNumber_Regular confirmMessageTextView,
      @NonNull TVFontSoleSansNumber_Bold confirmTitleTextView) {
    this.rootView = rootView;
    this.alertCancelButton = alertCancelButton;
    this.alertConfirmButton = alertConfirmButton;
    this.confirmMessageTextView = confirmMessageTextView;
    this.confirmTitleTextView = confirmTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is unattached, so root is the dialog's RelativeLayout. With attachToParent true,
    // the caller must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go cancel, confirm, message, then title. The first missing one stops the block, so
      // a layout lacking both buttons reports only alert_cancel_button.
      id = R.id.alert_cancel_button;
      // findChildViewById is generic, so a view with this id but another class throws
      // ClassCastException at this assignment and never reaches the missing-view message.
      TVFontSoleSansNumber_Bold alertCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (alertCancelButton == null) {
        break missingId;
      }

      id = R.id.alert_confirm_button;
      TVFontSoleSansNumber_Bold alertConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (alertConfirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_message_text_view;
      TVFontSoleSansNumber_Regular confirmMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmMessageTextView == null) {
        break missingId;
      }

      id = R.id.confirm_title_text_view;
      TVFontSoleSansNumber_Bold confirmTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitleTextView == null) {
        break missingId;
      }

      return new ConfirmDialogBinding((RelativeLayout) rootView, alertCancelButton,
          alertConfirmButton, confirmMessageTextView, confirmTitleTextView);
    }
    // getResourceName converts the failed id to its full resource name, which is appended to the
    // message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
