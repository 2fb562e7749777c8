/*
 * Wraps the bookmarks_fragment layout, whose root is a RelativeLayout, and exposes its two
 * RelativeLayout containers and its WebView as fields. inflate builds the view tree and hands it
 * to bind, which finds each child by id and fails at once when one is absent.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class BookmarksFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout nonVideoLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final WebView webView;

  private BookmarksFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout nonVideoLayout, @NonNull RelativeLayout videoLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.nonVideoLayout = nonVideoLayout;
    this.videoLayout = videoLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own view rather than the
    // parent, so bind receives the right tree. Attaching is then done by hand, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bookmarks_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarksFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id always holds the last id tried, so a break leaves it
    // naming the missing view. For example, a tree with no web_view produces a message that ends
    // with that id's resource name.
    missingId: {
      id = R.id.nonVideoLayout;
      RelativeLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new BookmarksFragmentBinding((RelativeLayout) rootView, nonVideoLayout, videoLayout,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
