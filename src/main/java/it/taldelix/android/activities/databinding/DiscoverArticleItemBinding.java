/*
 * Binds the discover_article_item layout: a ConstraintLayout holding a header image and
 * placeholder, a badge image, title, subtitle and author-and-date text, the btnLeggi button, a
 * share toggle, and the header and title containers. Callers inflate it, optionally attaching it
 * to a parent, or pass an existing root to bind. bind resolves ten children in a fixed order and
 * stops at the first one not found, throwing a NullPointerException that names that id. When all
 * are found, every field is non-null.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Medium;

public final class DiscoverArticleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Regular articleAuthorAndDate;

  /**
   * Same object as getRoot: bind casts the root into this field rather than finding a child.
   */
  @NonNull
  public final ConstraintLayout articleItemContainer;

  @NonNull
  public final TVFontSoleSansNumber_Regular articleSubtitle;

  @NonNull
  public final TVFontSoleSerifHeadline_Medium articleTitle;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final TVFontSoleSansNumber_Bold btnLeggi;

  /**
   * A ToggleButton, so it holds a checked state in addition to handling clicks.
   */
  @NonNull
  public final ToggleButton btnShare;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView headerPlaceholder;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  private DiscoverArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Regular articleAuthorAndDate,
      @NonNull ConstraintLayout articleItemContainer,
      @NonNull TVFontSoleSansNumber_Regular articleSubtitle,
      @NonNull TVFontSoleSerifHeadline_Medium articleTitle,
      @NonNull AppCompatImageView badgeImage, @NonNull TVFontSoleSansNumber_Bold btnLeggi,
      @NonNull ToggleButton btnShare, @NonNull ImageView headerImage,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView headerPlaceholder,
      @NonNull LinearLayoutCompat titleLayout) {
    this.rootView = rootView;
    this.articleAuthorAndDate = articleAuthorAndDate;
    this.articleItemContainer = articleItemContainer;
    this.articleSubtitle = articleSubtitle;
    this.articleTitle = articleTitle;
    this.badgeImage = badgeImage;
    this.btnLeggi = btnLeggi;
    this.btnShare = btnShare;
    this.headerImage = headerImage;
    this.headerLayout = headerLayout;
    this.headerPlaceholder = headerPlaceholder;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent, when given, only supplies layout params, and
    // addView below does the attaching. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverArticleItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Lookup order decides which id a failure reports. A layout missing both articleSubtitle and
    // title_layout reports articleSubtitle, which is searched second, while title_layout is
    // searched last.
    missingId: {
      id = R.id.articleAuthorAndDate;
      TVFontSoleSansNumber_Regular articleAuthorAndDate = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthorAndDate == null) {
        break missingId;
      }

      // The container is not looked up; the root is cast in place between the first and second
      // lookups. A root of another type throws ClassCastException, but only once
      // articleAuthorAndDate has been found.
      ConstraintLayout articleItemContainer = (ConstraintLayout) rootView;

      id = R.id.articleSubtitle;
      TVFontSoleSansNumber_Regular articleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (articleSubtitle == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      TVFontSoleSerifHeadline_Medium articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.badge_image;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.btn_leggi;
      TVFontSoleSansNumber_Bold btnLeggi = ViewBindings.findChildViewById(rootView, id);
      if (btnLeggi == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ToggleButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // header_layout is taken as a ConstraintLayout. A view with that id but another type fails
      // with ClassCastException at this assignment rather than with the missing-id message.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerPlaceholder;
      ImageView headerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (headerPlaceholder == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so rootView and articleItemContainer
      // hold the same reference.
      return new DiscoverArticleItemBinding((ConstraintLayout) rootView, articleAuthorAndDate,
          articleItemContainer, articleSubtitle, articleTitle, badgeImage, btnLeggi, btnShare,
          headerImage, headerLayout, headerPlaceholder, titleLayout);
    }
    // getResourceName gives the package:type/name form for the message; an id unknown to these
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
