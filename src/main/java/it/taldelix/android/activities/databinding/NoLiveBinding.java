/*
 * Binds the no_live layout, whose only exposed view is its LinearLayoutCompat root. There are no
 * child fields, so bind performs no lookups. It only checks the argument for null and casts it.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import it.taldelix.android.activities.R;

public final class NoLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private NoLiveBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.no_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoLiveBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
    return new NoLiveBinding((LinearLayoutCompat) rootView);
  }
}
