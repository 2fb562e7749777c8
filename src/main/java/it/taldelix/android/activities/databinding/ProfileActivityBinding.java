/*
 * Binds the profile_activity layout, whose RelativeLayout root holds a FrameLayout with id
 * container_fragment. The inflate overloads build the tree and pass it to bind. bind checks that
 * one child and then builds the binding, passing the root in for both the private root field and
 * the public parent field.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class ProfileActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  /**
   * This is the same object as rootView, exposed under its own name; bind fills it from the root
   * rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout containerFragmentParent;

  private ProfileActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerFragment,
      @NonNull RelativeLayout containerFragmentParent) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.containerFragmentParent = containerFragmentParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand keeps the returned view the layout
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      // No lookup is made here: this entry is the root itself, so only container_fragment can ever
      // be reported missing. A non-RelativeLayout root fails at this cast.
      RelativeLayout containerFragmentParent = (RelativeLayout) rootView;

      return new ProfileActivityBinding((RelativeLayout) rootView, containerFragment,
          containerFragmentParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
