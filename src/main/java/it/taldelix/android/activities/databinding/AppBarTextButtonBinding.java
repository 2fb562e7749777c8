/*
 * Gives typed access to the views of the app_bar_text_button layout. Callers either inflate the
 * layout, which then runs bind on the new root, or call bind on a view tree they already have.
 * bind looks up each child by id and builds the object only when all four are found. The held
 * views are fixed at construction, and getRoot returns the root that was passed to bind.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class AppBarTextButtonBinding implements ViewBinding {
  /**
   * The top view of the bound tree. bind casts it to ConstraintLayout only after every child
   * lookup succeeds, so a root of the wrong type surfaces as a ClassCastException rather than as a
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TVFontSoleSansNumber_Regular titleText;

  private AppBarTextButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarLayout, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView closeButton, @NonNull TVFontSoleSansNumber_Regular titleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for layout params without
    // attaching the root. Attaching is done below, and only on request. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.app_bar_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarTextButtonBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      ConstraintLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TVFontSoleSansNumber_Regular titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AppBarTextButtonBinding((ConstraintLayout) rootView, appBarLayout, backButton,
          closeButton, titleText);
    }
    // id still holds the last id tried, which is the one that came back null. For example, a
    // missing titleText gives a message ending in :id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
