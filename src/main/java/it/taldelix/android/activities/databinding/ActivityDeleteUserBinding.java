/*
 * Binds the activity_delete_user layout, exposing its button, three text views, progress bar and
 * an included header as final typed fields. Inflation always goes through bind, which walks the
 * children in a fixed order and stops at the first missing one. The header is the one child not
 * kept as a view: it is found as a plain View and wrapped in its own HeaderWhiteBinding, so its
 * inner views are reached through deleteActionbar.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class ActivityDeleteUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteAccountAnnulla;

  /**
   * Nested binding rather than a view: callers reach the header's contents through it.
   */
  @NonNull
  public final HeaderWhiteBinding deleteActionbar;

  @NonNull
  public final TextView deleteDescription;

  @NonNull
  public final TextView deleteMessage;

  @NonNull
  public final TextView deletePrivacyBtn;

  @NonNull
  public final ProgressBar deleteUserProgressbar;

  private ActivityDeleteUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteAccountAnnulla, @NonNull HeaderWhiteBinding deleteActionbar,
      @NonNull TextView deleteDescription, @NonNull TextView deleteMessage,
      @NonNull TextView deletePrivacyBtn, @NonNull ProgressBar deleteUserProgressbar) {
    this.rootView = rootView;
    this.deleteAccountAnnulla = deleteAccountAnnulla;
    this.deleteActionbar = deleteActionbar;
    this.deleteDescription = deleteDescription;
    this.deleteMessage = deleteMessage;
    this.deletePrivacyBtn = deletePrivacyBtn;
    this.deleteUserProgressbar = deleteUserProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only guides the root's layout params during inflation; attaching is done
    // afterwards and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delete_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      Button deleteAccountAnnulla = ViewBindings.findChildViewById(rootView, R.id.delete_account_annulla);
      if (deleteAccountAnnulla == null) {
        id = R.id.delete_account_annulla;
        break missingId;
      }

      // The included header is looked up by its include id as an untyped View, since only its root
      // is needed before delegating.
      View delete_actionbar = ViewBindings.findChildViewById(rootView, R.id.delete_actionbar);
      if (delete_actionbar == null) {
        id = R.id.delete_actionbar;
        break missingId;
      }
      // Delegation happens before the remaining lookups, so the header is already bound on a call
      // that later throws for a missing text view or progress bar.
      HeaderWhiteBinding deleteActionbar = HeaderWhiteBinding.bind(delete_actionbar);

      TextView deleteDescription = ViewBindings.findChildViewById(rootView, R.id.delete_description);
      if (deleteDescription == null) {
        id = R.id.delete_description;
        break missingId;
      }

      TextView deleteMessage = ViewBindings.findChildViewById(rootView, R.id.delete_message);
      if (deleteMessage == null) {
        id = R.id.delete_message;
        break missingId;
      }

      TextView deletePrivacyBtn = ViewBindings.findChildViewById(rootView, R.id.delete_privacy_btn);
      if (deletePrivacyBtn == null) {
        id = R.id.delete_privacy_btn;
        break missingId;
      }

      ProgressBar deleteUserProgressbar = ViewBindings.findChildViewById(rootView, R.id.delete_user_progressbar);
      if (deleteUserProgressbar == null) {
        id = R.id.delete_user_progressbar;
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast to ConstraintLayout, so bind
      // must receive the root of this layout.
      return new ActivityDeleteUserBinding((ConstraintLayout) rootView, deleteAccountAnnulla,
          deleteActionbar, deleteDescription, deleteMessage, deletePrivacyBtn,
          deleteUserProgressbar);
    }
    // For example, a tree lacking delete_message yields "Missing required view with ID: " followed
    // by that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
