/*
 * Binds the contact_dialog layout: a RelativeLayout root holding a title, a message, a cancel
 * button and a contact button, each exposed as a public final field. Callers either inflate the
 * layout, optionally attaching it to a parent, or pass an existing root to bind. Both paths end in
 * bind, which resolves the four children in a fixed order and stops at the first one not found. A
 * returned instance therefore has every field non-null.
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
import it.taldelix.android.views.TVFontSoleSansNumber_Medium;

public final class ContactDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Bold alertCancelButton;

  @NonNull
  public final TVFontSoleSansNumber_Bold alertContactButton;

  @NonNull
  public final TVFontSoleSansNumber_Medium confirmMessageTextView;

  @NonNull
  public final TVFontSoleSansNumber_Bold confirmTitleTextView;

  private ContactDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TVFontSoleSansNumber_Bold alertCancelButton,
      @NonNull TVFontSoleSansNumber_Bold alertContactButton,
      @NonNull TVFontSoleSansNumber_Medium confirmMessageTextView,
      @NonNull TVFontSoleSansNumber_Bold confirmTitleTextView) {
    this.rootView = rootView;
    this.alertCancelButton = alertCancelButton;
    this.alertContactButton = alertContactButton;
    this.confirmMessageTextView = confirmMessageTextView;
    this.confirmTitleTextView = confirmTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the root is added by hand below; the parent,
    // when given, only shapes the root's layout params. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.contact_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Lookups run cancel, contact, message, then title, and only the first absent view is
    // reported. For example, a layout lacking both alert_contact_button and
    // confirm_title_text_view reports alert_contact_button.
    missingId: {
      id = R.id.alert_cancel_button;
      TVFontSoleSansNumber_Bold alertCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (alertCancelButton == null) {
        break missingId;
      }

      id = R.id.alert_contact_button;
      TVFontSoleSansNumber_Bold alertContactButton = ViewBindings.findChildViewById(rootView, id);
      if (alertContactButton == null) {
        break missingId;
      }

      id = R.id.confirm_message_text_view;
      TVFontSoleSansNumber_Medium confirmMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmMessageTextView == null) {
        break missingId;
      }

      id = R.id.confirm_title_text_view;
      TVFontSoleSansNumber_Bold confirmTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitleTextView == null) {
        break missingId;
      }

      return new ContactDialogBinding((RelativeLayout) rootView, alertCancelButton,
          alertContactButton, confirmMessageTextView, confirmTitleTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; an id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
