/*
 * Binds the onboarding_dialog layout: a ConstraintLayout root holding an ImageView and a
 * TVFontSoleSansNumber_Bold text view. Both inflate overloads inflate the layout and call bind.
 * bind checks the two IDs in order and throws NullPointerException naming the first one not found.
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

public final class OnboardingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TVFontSoleSansNumber_Bold novitaButton;

  private OnboardingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView7, @NonNull TVFontSoleSansNumber_Bold novitaButton) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.novitaButton = novitaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, and the caller adds it to a hierarchy or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. parent is attached manually below and
    // must then be non-null.
    View root = inflater.inflate(R.layout.onboarding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingDialogBinding bind(@NonNull View rootView) {
    int id;
    // If imageView7 is missing, id stays R.id.imageView7 and novita_button is never searched. If
    // only novita_button is missing, its ID ends up in the message.
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.novita_button;
      TVFontSoleSansNumber_Bold novitaButton = ViewBindings.findChildViewById(rootView, id);
      if (novitaButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new OnboardingDialogBinding((ConstraintLayout) rootView, imageView7, novitaButton);
    }
    // The resource name has the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
