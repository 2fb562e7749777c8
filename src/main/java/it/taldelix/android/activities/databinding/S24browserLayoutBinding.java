/*
 * Binds the s24browser_layout layout to typed fields. bind looks up twelve required child views
 * under a ConstraintLayout root and hands them to a private constructor, so once an instance
 * exists every public field is non-null. Both inflate overloads inflate the layout and then go
 * through bind, which makes bind the one place where lookups and the missing-view check happen. If
 * a lookup fails, bind stops at the first absent id and throws a NullPointerException naming that
 * resource rather than returning a partial binding. The class holds no state beyond its final view
 * references.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Bold;

public final class S24browserLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final LinearLayout backButtonGray;

  @NonNull
  public final RelativeLayout browserHeaderBlack;

  @NonNull
  public final RelativeLayout browserHeaderGray;

  @NonNull
  public final TVFontSoleSerifHeadline_Bold browserTitle;

  @NonNull
  public final AppCompatImageView buttonShare;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView closeButtonGray;

  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor only stores references and does no lookup of its own.
   */
  private S24browserLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backButton, @NonNull LinearLayout backButtonGray,
      @NonNull RelativeLayout browserHeaderBlack, @NonNull RelativeLayout browserHeaderGray,
      @NonNull TVFontSoleSerifHeadline_Bold browserTitle, @NonNull AppCompatImageView buttonShare,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView closeButtonGray,
      @NonNull RelativeLayout dialogContainer, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonGray = backButtonGray;
    this.browserHeaderBlack = browserHeaderBlack;
    this.browserHeaderGray = browserHeaderGray;
    this.browserTitle = browserTitle;
    this.buttonShare = buttonShare;
    this.closeButton = closeButton;
    this.closeButtonGray = closeButtonGray;
    this.dialogContainer = dialogContainer;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S24browserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is attached nowhere, so
    // the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S24browserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching
    // stays false and is done by hand below, so root is always the layout's own top view and never
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.s24browser_layout, parent, false);
    // A caller passing true must also pass a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S24browserLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block, id names the view that could not be found.
    int id;
    // Each step stores its id and then looks the view up; if the view is absent, it breaks out of
    // this labeled block. Control therefore reaches the throw with id naming the failing view, and
    // success leaves only through the return inside the block.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the first one
      // is reported, which here would be back_button.
      id = R.id.back_button;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_gray;
      LinearLayout backButtonGray = ViewBindings.findChildViewById(rootView, id);
      if (backButtonGray == null) {
        break missingId;
      }

      id = R.id.browser_header_black;
      RelativeLayout browserHeaderBlack = ViewBindings.findChildViewById(rootView, id);
      if (browserHeaderBlack == null) {
        break missingId;
      }

      id = R.id.browser_header_gray;
      RelativeLayout browserHeaderGray = ViewBindings.findChildViewById(rootView, id);
      if (browserHeaderGray == null) {
        break missingId;
      }

      id = R.id.browser_title;
      // The generic result is cast to the declared type at this assignment, so a view that has
      // this id but a different class fails with ClassCastException instead of the missing-view
      // error.
      TVFontSoleSerifHeadline_Bold browserTitle = ViewBindings.findChildViewById(rootView, id);
      if (browserTitle == null) {
        break missingId;
      }

      id = R.id.button_share;
      AppCompatImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_gray;
      AppCompatImageView closeButtonGray = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonGray == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      RelativeLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a ConstraintLayout; any other root throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new S24browserLayoutBinding((ConstraintLayout) rootView, backButton, backButtonGray,
          browserHeaderBlack, browserHeaderGray, browserTitle, buttonShare, closeButton,
          closeButtonGray, dialogContainer, linearLayout, progressBar, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message can be
    // read. For example, if only webView is absent, every earlier check passes, id holds
    // R.id.webView, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
