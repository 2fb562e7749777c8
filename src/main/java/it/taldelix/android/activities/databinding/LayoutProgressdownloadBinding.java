/*
 * Gives typed access to the progress bar and text view of the layout_progressdownload layout,
 * whose root must be a ConstraintLayout. bind looks up both children in a fixed order and stops at
 * the first one it cannot find. Callers keep the returned object and use its fields to update
 * progress without further lookups.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class LayoutProgressdownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadText;

  private LayoutProgressdownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull TextView downloadText) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.downloadText = downloadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressdownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressdownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so when attachToParent is true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.layout_progressdownload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressdownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // download_progress is checked first, so if both views are missing the exception names it
      // rather than download_text.
      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrongly typed root.
      return new LayoutProgressdownloadBinding((ConstraintLayout) rootView, downloadProgress,
          downloadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
