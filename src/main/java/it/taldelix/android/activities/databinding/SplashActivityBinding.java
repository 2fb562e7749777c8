/*
 * Binds the splash_activity layout: inflate creates the tree from R.layout.splash_activity, and
 * bind collects eight child views under a RelativeLayout root into final fields. Lookups run in a
 * fixed order, and the first id not found ends binding with a NullPointerException carrying that
 * id's resource name. A returned binding therefore never has a null field.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontIcomoon;
import it.taldelix.android.views.TVFontSoleSans_Regular;

public final class SplashActivityBinding implements ViewBinding {
  /**
   * The root passed to bind; the cast in bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TVFontIcomoon buttonLogo;

  /**
   * progressBar and splashProgressBar are separate views under distinct ids, and bind requires
   * both to be present.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TVFontSoleSans_Regular progressTextView;

  @NonNull
  public final TextView splashOffline;

  @NonNull
  public final ProgressBar splashProgressBar;

  @NonNull
  public final Button splashRetry;

  @NonNull
  public final TextView splashVerify;

  private SplashActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TVFontIcomoon buttonLogo, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressContainer, @NonNull TVFontSoleSans_Regular progressTextView,
      @NonNull TextView splashOffline, @NonNull ProgressBar splashProgressBar,
      @NonNull Button splashRetry, @NonNull TextView splashVerify) {
    this.rootView = rootView;
    this.buttonLogo = buttonLogo;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressTextView = progressTextView;
    this.splashOffline = splashOffline;
    this.splashProgressBar = splashProgressBar;
    this.splashRetry = splashRetry;
    this.splashVerify = splashVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so LayoutInflater returns the layout root rather than parent, then adds the
   * root by hand. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: for a tree holding buttonLogo and progressBar but no progressContainer, bind breaks
   * out with id set to R.id.progressContainer, and the five later ids are never looked up.
   */
  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.buttonLogo;
      TVFontIcomoon buttonLogo = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TVFontSoleSans_Regular progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.splash_offline;
      TextView splashOffline = ViewBindings.findChildViewById(rootView, id);
      if (splashOffline == null) {
        break missingId;
      }

      id = R.id.splash_progressBar;
      ProgressBar splashProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (splashProgressBar == null) {
        break missingId;
      }

      id = R.id.splash_retry;
      // Button is the declared type, so a Button subclass under splash_retry passes, while any
      // other view type fails this assignment with ClassCastException.
      Button splashRetry = ViewBindings.findChildViewById(rootView, id);
      if (splashRetry == null) {
        break missingId;
      }

      id = R.id.splash_verify;
      TextView splashVerify = ViewBindings.findChildViewById(rootView, id);
      if (splashVerify == null) {
        break missingId;
      }

      // The root cast comes last, so a tree with every child present but a non-RelativeLayout root
      // fails with ClassCastException, not with the missing-view message.
      return new SplashActivityBinding((RelativeLayout) rootView, buttonLogo, progressBar,
          progressContainer, progressTextView, splashOffline, splashProgressBar, splashRetry,
          splashVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
