/*
 * Binds the sfoglio_index_activity layout, whose ConstraintLayout root holds a FrameLayout
 * container and an included app bar. inflate builds the tree and passes it to bind. bind checks
 * container_fragment, then include5, and throws a NullPointerException naming the first one
 * absent.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class SfoglioIndexActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout containerFragmentParent;

  @NonNull
  public final AppBarTextButtonBinding include5;

  private SfoglioIndexActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull ConstraintLayout containerFragmentParent,
      @NonNull AppBarTextButtonBinding include5) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.containerFragmentParent = containerFragmentParent;
    this.include5 = include5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfoglioIndexActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfoglioIndexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sfoglio_index_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfoglioIndexActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      // This step does no lookup and no null check, because the root itself serves as
      // containerFragmentParent, so it can never break out.
      ConstraintLayout containerFragmentParent = (ConstraintLayout) rootView;

      id = R.id.include5;
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      // Wraps the included view in its own AppBarTextButtonBinding, so the app bar's children are
      // reached through include5.
      AppBarTextButtonBinding binding_include5 = AppBarTextButtonBinding.bind(include5);

      return new SfoglioIndexActivityBinding((ConstraintLayout) rootView, containerFragment,
          containerFragmentParent, binding_include5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
