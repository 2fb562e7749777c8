/*
 * Wraps the discover_article_video layout so callers get typed, non-null references to its eight
 * named children and its ConstraintLayout root in one object. Either inflate overload builds the
 * view tree from the layout resource and hands its root to bind. bind looks up every child by id
 * and constructs the binding only once all of them are found. Callers that already hold an
 * inflated root can call bind directly, and every reference is fixed at construction.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Medium;

public final class DiscoverArticleVideoBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type from
   * View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat articleDetailLayout;

  @NonNull
  public final TVFontSoleSerifHeadline_Medium articleTitle;

  @NonNull
  public final FloatingActionButton btnArticleDetails;

  @NonNull
  public final ToggleButton btnShare;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView video;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null; that is what makes the NonNull annotations on the public fields hold.
   */
  private DiscoverArticleVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat articleDetailLayout,
      @NonNull TVFontSoleSerifHeadline_Medium articleTitle,
      @NonNull FloatingActionButton btnArticleDetails, @NonNull ToggleButton btnShare,
      @NonNull LinearLayoutCompat container, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar progressBar, @NonNull WebView video) {
    this.rootView = rootView;
    this.articleDetailLayout = articleDetailLayout;
    this.articleTitle = articleTitle;
    this.btnArticleDetails = btnArticleDetails;
    this.btnShare = btnShare;
    this.container = container;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverArticleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and the caller
    // must attach it where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverArticleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params that suit its type, while
    // attachToRoot false keeps the return value the layout's own root rather than the parent,
    // which bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.discover_article_video, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverArticleVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one is
      // named, for example article_detail_layout before articleTitle.
      id = R.id.article_detail_layout;
      LinearLayoutCompat articleDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailLayout == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      TVFontSoleSerifHeadline_Medium articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.btn_article_details;
      FloatingActionButton btnArticleDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnArticleDetails == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ToggleButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.video;
      WebView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all eight children were found.
      return new DiscoverArticleVideoBinding((ConstraintLayout) rootView, articleDetailLayout,
          articleTitle, btnArticleDetails, btnShare, container, loadingLayout, progressBar, video);
    }
    // id still holds the last id tried, so a tree lacking only btn_share produces a message ending
    // in the full resource name of btn_share, in the package:id/btn_share form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
