/*
 * Wraps a layout whose root is itself the grid view, so the binding holds no child fields and
 * getRoot is its only view. Both inflate overloads end in bind, which is also what the archive
 * fragment bindings call on their archiveGridview child.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.taldelix.android.activities.R;

public final class ArchiveGridviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ArchiveGridviewBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.archive_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveGridviewBinding bind(@NonNull View rootView) {
    // With no child lookups, this check and the cast below are the only validation. A root that is
    // not a RecyclerView throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ArchiveGridviewBinding((RecyclerView) rootView);
  }
}
