/*
 * Gives typed references to fragment_discover's error layout, progress bar, SwipeRefreshLayout and
 * RecyclerView. bind checks them in that order under the ConstraintLayout root and constructs the
 * binding only when all four are found. inflate creates the tree and hands it to bind.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

/**
 * Holds the views of fragment_discover; each one with an id is required.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  /**
   * Comes from the id rv_discover_articles; the field name drops the underscores.
   */
  @NonNull
  public final RecyclerView rvDiscoverArticles;

  private FragmentDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout errorLayout,
      @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RecyclerView rvDiscoverArticles) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.progress = progress;
    this.pullToRefresh = pullToRefresh;
    this.rvDiscoverArticles = rvDiscoverArticles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the attach branch is skipped and the root gets no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root even when a parent is
    // passed.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its resource name.
    int id;
    // A null lookup breaks out with id still set to that view, so the first missing view in order
    // is the one reported.
    missingId: {
      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      // findChildViewById searches each child of the root and its descendants, but never the root
      // itself.
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.rv_discover_articles;
      RecyclerView rvDiscoverArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscoverArticles == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, errorLayout, progress, pullToRefresh, rvDiscoverArticles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
