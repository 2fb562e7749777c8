/*
 * Gives typed references to the video screen's exit button, loading layout and WebView. inflate
 * creates the RelativeLayout tree, and bind checks the three views in order and builds the
 * binding, or throws naming the first absent one.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

/**
 * Holds the views of activity_video; each one with an id is required.
 */
public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final WebView video;

  private ActivityVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnExit,
      @NonNull LinearLayout loadingLayout,
      @NonNull WebView video) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.loadingLayout = loadingLayout;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root; attaching happens afterwards, and
    // only when asked.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its resource name.
    int id;
    // Labelled block: any null lookup jumps past the return to the throw, with id still holding
    // the failed lookup. For example, a missing loadingLayout skips the video check and reports
    // loadingLayout.
    missingId: {
      id = R.id.btnExit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.video;
      // The lookup is generic, so a view of another class under the video id fails here with
      // ClassCastException rather than returning null.
      WebView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new ActivityVideoBinding((RelativeLayout) rootView, btnExit, loadingLayout, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
