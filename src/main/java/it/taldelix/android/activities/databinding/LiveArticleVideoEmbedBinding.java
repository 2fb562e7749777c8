/*
 * Holds typed references to the eleven required child views of the live_article_video_embed layout
 * and to its ConstraintLayout root, so callers reach the title texts, toggle buttons, cover image,
 * loading layout and WebView without repeated lookups. Both inflate overloads end in bind, which
 * resolves every child by id in a fixed order and only then calls the private constructor; no
 * other path creates an instance. If any child is absent, bind returns nothing and throws a
 * NullPointerException naming the first missing id in that order.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSans_SemiBold;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Medium;

public final class LiveArticleVideoEmbedBinding implements ViewBinding {
  /**
   * Root of the hierarchy, kept private and exposed only through getRoot(); it is the same view
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Regular articleDescription;

  @NonNull
  public final TVFontSoleSans_SemiBold articleSubtitle;

  @NonNull
  public final TVFontSoleSerifHeadline_Medium articleTitle;

  @NonNull
  public final ToggleButton btnFullscreen;

  @NonNull
  public final ToggleButton btnShare;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View liveSeparator;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  @NonNull
  public final WebView video;

  @NonNull
  public final ConstraintLayout videoContainer;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null; the constructor only stores them.
   */
  private LiveArticleVideoEmbedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Regular articleDescription,
      @NonNull TVFontSoleSans_SemiBold articleSubtitle,
      @NonNull TVFontSoleSerifHeadline_Medium articleTitle,
      @NonNull ToggleButton btnFullscreen,
      @NonNull ToggleButton btnShare,
      @NonNull ImageView coverImage,
      @NonNull View liveSeparator,
      @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayoutCompat titleLayout,
      @NonNull WebView video,
      @NonNull ConstraintLayout videoContainer) {
    this.rootView = rootView;
    this.articleDescription = articleDescription;
    this.articleSubtitle = articleSubtitle;
    this.articleTitle = articleTitle;
    this.btnFullscreen = btnFullscreen;
    this.btnShare = btnShare;
    this.coverImage = coverImage;
    this.liveSeparator = liveSeparator;
    this.loadingLayout = loadingLayout;
    this.titleLayout = titleLayout;
    this.video = video;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the stored root directly, with no lookup, so repeated calls give the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must place it.
   */
  @NonNull
  public static LiveArticleVideoEmbedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveArticleVideoEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // false so this call returns the inflated root itself; the optional attaching happens once, in
    // the addView below.
    View root = inflater.inflate(R.layout.live_article_video_embed, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveArticleVideoEmbedBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still names the child that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it, and reaching the
    // return means all eleven children were found. Lookups run in declaration order, so if both
    // btn_share and video are absent the error names btn_share.
    missingId: {
      id = R.id.articleDescription;
      TVFontSoleSansNumber_Regular articleDescription = ViewBindings.findChildViewById(rootView, id);
      if (articleDescription == null) {
        break missingId;
      }

      id = R.id.articleSubtitle;
      TVFontSoleSans_SemiBold articleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (articleSubtitle == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      TVFontSoleSerifHeadline_Medium articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      ToggleButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ToggleButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.live_separator;
      View liveSeparator = ViewBindings.findChildViewById(rootView, id);
      if (liveSeparator == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.video;
      WebView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_container;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is itself a ConstraintLayout; another root type throws
      // ClassCastException here even though every child was found.
      return new LiveArticleVideoEmbedBinding((ConstraintLayout) rootView, articleDescription,
          articleSubtitle, articleTitle, btnFullscreen, btnShare, coverImage, liveSeparator,
          loadingLayout, titleLayout, video, videoContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the message names the layout child rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
