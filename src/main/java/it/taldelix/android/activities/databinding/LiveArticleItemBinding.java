/*
 * Gives typed access to the views of the live_article_item layout: title, subtitle, description,
 * header image and layout, the updates RecyclerView, the update and share buttons, and the title
 * container. Either inflate overload builds the tree and hands its root to bind. bind then
 * resolves the nine children in a fixed order and fails on the first one it cannot find.
 * articleItemContainer is the root itself, so the object holds eleven references but looks up only
 * nine. The fields are final and set once, so callers keep the returned binding and reach the
 * views through it.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSans_Regular;
import it.taldelix.android.views.TVFontSoleSans_SemiBold;

public final class LiveArticleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontSoleSans_Regular articleDescription;

  @NonNull
  public final ConstraintLayout articleItemContainer;

  @NonNull
  public final TVFontSoleSans_SemiBold articleSubtitle;

  @NonNull
  public final TVFontSoleSans_SemiBold articleTitle;

  @NonNull
  public final RecyclerView articleUpdates;

  @NonNull
  public final AppCompatButton btnAggiornamenti;

  @NonNull
  public final ToggleButton btnShare;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  private LiveArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSans_Regular articleDescription,
      @NonNull ConstraintLayout articleItemContainer,
      @NonNull TVFontSoleSans_SemiBold articleSubtitle,
      @NonNull TVFontSoleSans_SemiBold articleTitle, @NonNull RecyclerView articleUpdates,
      @NonNull AppCompatButton btnAggiornamenti, @NonNull ToggleButton btnShare,
      @NonNull ImageView headerImage, @NonNull ConstraintLayout headerLayout,
      @NonNull LinearLayoutCompat titleLayout) {
    this.rootView = rootView;
    this.articleDescription = articleDescription;
    this.articleItemContainer = articleItemContainer;
    this.articleSubtitle = articleSubtitle;
    this.articleTitle = articleTitle;
    this.articleUpdates = articleUpdates;
    this.btnAggiornamenti = btnAggiornamenti;
    this.btnShare = btnShare;
    this.headerImage = headerImage;
    this.headerLayout = headerLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a parent only supplies layout params until
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveArticleItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left unchanged on failure, so it tells the throw below
    // which view was missing. E.g. if only btn_share is absent, the first five lookups succeed and
    // the break leaves id equal to R.id.btn_share.
    int id;
    missingId: {
      id = R.id.articleDescription;
      TVFontSoleSans_Regular articleDescription = ViewBindings.findChildViewById(rootView, id);
      if (articleDescription == null) {
        break missingId;
      }

      // articleItemContainer is the root itself and needs no lookup; a root that is not a
      // ConstraintLayout fails here before the remaining children are checked.
      ConstraintLayout articleItemContainer = (ConstraintLayout) rootView;

      id = R.id.articleSubtitle;
      TVFontSoleSans_SemiBold articleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (articleSubtitle == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      TVFontSoleSans_SemiBold articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.article_updates;
      // The RecyclerView is only found here; no adapter or layout manager is set, so the caller
      // has to supply both before updates can show.
      RecyclerView articleUpdates = ViewBindings.findChildViewById(rootView, id);
      if (articleUpdates == null) {
        break missingId;
      }

      id = R.id.btn_aggiornamenti;
      AppCompatButton btnAggiornamenti = ViewBindings.findChildViewById(rootView, id);
      if (btnAggiornamenti == null) {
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
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // rootView and articleItemContainer are the same object, passed once as the private root
      // returned by getRoot and once as a public field.
      return new LiveArticleItemBinding((ConstraintLayout) rootView, articleDescription,
          articleItemContainer, articleSubtitle, articleTitle, articleUpdates, btnAggiornamenti,
          btnShare, headerImage, headerLayout, titleLayout);
    }
    // Reached only through a break. getResourceName turns the recorded ID into its full name, and
    // the NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
