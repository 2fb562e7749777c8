/*
 * Gives typed references to fragment_guide: the included include5 layout, wrapped in an
 * AppBarTextButtonBinding, and a WebView. bind checks include5 then webView and builds the
 * binding, or throws naming whichever is missing first. inflate creates the tree.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

/**
 * Holds the views of fragment_guide; each one with an id is required.
 */
public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarTextButtonBinding include5;

  @NonNull
  public final WebView webView;

  private FragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarTextButtonBinding include5,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.include5 = include5;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so nothing is attached and the attach branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, which bind needs; attaching is done
    // afterwards.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its resource name.
    int id;
    // If include5 is missing, the webView lookup never runs and include5 is reported.
    missingId: {
      id = R.id.include5;
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      // Only the include's binding is kept; its root View is reached through that binding.
      AppBarTextButtonBinding binding_include5 = AppBarTextButtonBinding.bind(include5);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new FragmentGuideBinding((ConstraintLayout) rootView, binding_include5, webView);
    }
    // Reports the resource name, for example a message ending in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
