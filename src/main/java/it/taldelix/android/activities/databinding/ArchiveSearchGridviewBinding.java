/*
 * Wraps a layout whose root is itself the GridView and which has no child views to look up.
 * inflate creates it from R.layout.archive_search_gridview, and bind only checks the root for null
 * and casts it.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.taldelix.android.activities.R;

public final class ArchiveSearchGridviewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  private ArchiveSearchGridviewBinding(@NonNull GridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveSearchGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveSearchGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.archive_search_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveSearchGridviewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. Without this check the cast would accept null and
    // getRoot would later return null, so null is rejected here with the parameter name as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ArchiveSearchGridviewBinding((GridView) rootView);
  }
}
