/*
 * Gives typed access to the eleven named children of the discover_article_video_embed layout,
 * among them two toggle buttons, a cover image, a web view and several text views, plus its
 * ConstraintLayout root. Both inflate overloads route the new tree into bind. bind resolves each
 * child by id and builds the object once all eleven are found; otherwise it throws, naming the
 * first absent id. References are set in the constructor and never reassigned.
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
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Medium;

public final class DiscoverArticleVideoEmbedBinding implements ViewBinding {
  /**
   * The root stays private; getRoot is the only way to reach it and returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Regular articleDate;

  @NonNull
  public final LinearLayoutCompat articleItemContainer;

  @NonNull
  public final TVFontSoleSansNumber_Regular articleSubtitle;

  @NonNull
  public final TVFontSoleSerifHeadline_Medium articleTitle;

  @NonNull
  public final ToggleButton btnFullscreen;

  @NonNull
  public final ToggleButton btnShare;

  @NonNull
  public final TVFontSoleSansNumber_Bold btnVideoCompleto;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  @NonNull
  public final WebView video;

  /**
   * Only bind calls this, after confirming that each of the eleven children exists.
   */
  private DiscoverArticleVideoEmbedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Regular articleDate,
      @NonNull LinearLayoutCompat articleItemContainer,
      @NonNull TVFontSoleSansNumber_Regular articleSubtitle,
      @NonNull TVFontSoleSerifHeadline_Medium articleTitle, @NonNull ToggleButton btnFullscreen,
      @NonNull ToggleButton btnShare, @NonNull TVFontSoleSansNumber_Bold btnVideoCompleto,
      @NonNull ImageView coverImage, @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayoutCompat titleLayout, @NonNull WebView video) {
    this.rootView = rootView;
    this.articleDate = articleDate;
    this.articleItemContainer = articleItemContainer;
    this.articleSubtitle = articleSubtitle;
    this.articleTitle = articleTitle;
    this.btnFullscreen = btnFullscreen;
    this.btnShare = btnShare;
    this.btnVideoCompleto = btnVideoCompleto;
    this.coverImage = coverImage;
    this.loadingLayout = loadingLayout;
    this.titleLayout = titleLayout;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverArticleVideoEmbedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides later where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverArticleVideoEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent instead of the layout root that bind must receive; the parent is still passed so the
    // root's layout params suit it.
    View root = inflater.inflate(R.layout.discover_article_video_embed, parent, false);
    if (attachToParent) {
      // Precondition: parent must not be null when attachToParent is true, since addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverArticleVideoEmbedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below the root and returns null if rootView
      // is not a ViewGroup, so an id placed on the root element itself would not satisfy any of
      // these checks.
      id = R.id.articleDate;
      TVFontSoleSansNumber_Regular articleDate = ViewBindings.findChildViewById(rootView, id);
      if (articleDate == null) {
        break missingId;
      }

      id = R.id.article_item_container;
      LinearLayoutCompat articleItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleItemContainer == null) {
        break missingId;
      }

      id = R.id.articleSubtitle;
      TVFontSoleSansNumber_Regular articleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (articleSubtitle == null) {
        break missingId;
      }

      // The same articleTitle id appears in the other article layout, but this lookup is scoped to
      // rootView, so a match elsewhere on screen does not count.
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

      id = R.id.btn_video_completo;
      TVFontSoleSansNumber_Bold btnVideoCompleto = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoCompleto == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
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

      // Argument order must match the constructor's parameters; articleDate and articleSubtitle
      // share a type, as do btnFullscreen and btnShare, so swapping either pair would still
      // compile and silently cross the fields.
      return new DiscoverArticleVideoEmbedBinding((ConstraintLayout) rootView, articleDate,
          articleItemContainer, articleSubtitle, articleTitle, btnFullscreen, btnShare,
          btnVideoCompleto, coverImage, loadingLayout, titleLayout, video);
    }
    // Reached only through a break; for example, a tree that has every view up to
    // btn_video_completo but lacks coverImage yields a message ending in id/coverImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
