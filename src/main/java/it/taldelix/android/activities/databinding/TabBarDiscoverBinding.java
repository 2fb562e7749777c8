/*
 * Binds the tab_bar_discover layout the same way TabBarBinding binds tab_bar, but with a
 * ConstraintLayout root. bind requires a TabLayout under R.id.tabLayout. If it is missing, that
 * id's resource name goes into a NullPointerException.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import it.taldelix.android.activities.R;

public final class TabBarDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  private TabBarDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned rather than parent. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_bar_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarDiscoverBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a tree whose root is a LinearLayout finds its
      // TabLayout yet still fails here with ClassCastException.
      return new TabBarDiscoverBinding((ConstraintLayout) rootView, tabLayout);
    }
    // getResourceName expands the integer id into package, type and entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
