/*
 * Holds typed references to the views of the new_alertdialog_layout resource: a background image,
 * title and description text, and two buttons. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each required child by id and either returns a fully
 * populated instance or throws, naming the first id it could not find. All fields are final, so an
 * instance never changes after bind returns.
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

public final class NewAlertdialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertBg;

  @NonNull
  public final TextView alertdialogDescription;

  @NonNull
  public final TextView alertdialogTitle;

  @NonNull
  public final Button newDialogAnnulla;

  @NonNull
  public final Button newDialogCancella;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded.
   */
  private NewAlertdialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertBg, @NonNull TextView alertdialogDescription,
      @NonNull TextView alertdialogTitle, @NonNull Button newDialogAnnulla,
      @NonNull Button newDialogCancella) {
    this.rootView = rootView;
    this.alertBg = alertBg;
    this.alertdialogDescription = alertdialogDescription;
    this.alertdialogTitle = alertdialogTitle;
    this.newDialogAnnulla = newDialogAnnulla;
    this.newDialogCancella = newDialogCancella;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAlertdialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element are not resolved
    // against any container until the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAlertdialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root, which bind expects,
    // rather than the parent. The parent is still passed so that its layout parameters apply. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.new_alertdialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAlertdialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.alert_bg;
      ImageView alertBg = ViewBindings.findChildViewById(rootView, id);
      if (alertBg == null) {
        break missingId;
      }

      id = R.id.alertdialog_description;
      TextView alertdialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertdialogDescription == null) {
        break missingId;
      }

      id = R.id.alertdialog_title;
      TextView alertdialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertdialogTitle == null) {
        break missingId;
      }

      id = R.id.new_dialog_annulla;
      Button newDialogAnnulla = ViewBindings.findChildViewById(rootView, id);
      if (newDialogAnnulla == null) {
        break missingId;
      }

      id = R.id.new_dialog_cancella;
      Button newDialogCancella = ViewBindings.findChildViewById(rootView, id);
      if (newDialogCancella == null) {
        break missingId;
      }

      return new NewAlertdialogLayoutBinding((ConstraintLayout) rootView, alertBg,
          alertdialogDescription, alertdialogTitle, newDialogAnnulla, newDialogCancella);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if a
    // layout lacks alertdialog_title, the message ends with that id's full name in
    // package:type/entry form. getResourceName itself throws if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
