/*
 * Binds the sfoglio_index_fragment layout, a ConstraintLayout root with one required RecyclerView,
 * indexList. inflate creates the tree and passes it to bind. bind looks up indexList and returns
 * the binding, or throws a NullPointerException naming that id.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class SfoglioIndexFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView indexList;

  private SfoglioIndexFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView indexList) {
    this.rootView = rootView;
    this.indexList = indexList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfoglioIndexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfoglioIndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only gives layout params; addView below then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.sfoglio_index_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfoglioIndexFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the throw after it can report which lookup
    // failed. With a single lookup, that can only be indexList.
    int id;
    missingId: {
      id = R.id.indexList;
      RecyclerView indexList = ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      return new SfoglioIndexFragmentBinding((ConstraintLayout) rootView, indexList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
