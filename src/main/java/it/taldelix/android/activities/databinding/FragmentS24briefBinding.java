/*
 * Collects the views of the fragment_s24brief layout: a WebView together with a header
 * RelativeLayout, several image views, a progress bar, text views, and separate loading and error
 * layouts. inflate creates the view tree and passes its root to bind. bind searches for each of
 * the twelve ids under that root and builds the binding only if all are found. Fields are public
 * and final, so callers read them directly but cannot replace them, and none of them is null after
 * a successful bind.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

/**
 * There are no nested bindings and no optional fields; every member is a plain platform view.
 */
public final class FragmentS24briefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backButtonGray;

  @NonNull
  public final RelativeLayout browserHeaderGray;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final ImageView closeButtonGray;

  /**
   * errorLayout and loadingLayout are both required, so both must be present in the layout for
   * bind to succeed, whatever their visibility.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * The WebView is found like any other view; bind does not configure it, so any settings or
   * clients are left to the caller.
   */
  @NonNull
  public final WebView webView;

  private FragmentS24briefBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backButtonGray, @NonNull RelativeLayout browserHeaderGray,
      @NonNull ImageView buttonShare, @NonNull ImageView closeButtonGray,
      @NonNull LinearLayout errorLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButtonGray = backButtonGray;
    this.browserHeaderGray = browserHeaderGray;
    this.buttonShare = buttonShare;
    this.closeButtonGray = closeButtonGray;
    this.errorLayout = errorLayout;
    this.imageView = imageView;
    this.linearLayout2 = linearLayout2;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.textView = textView;
    this.textView2 = textView2;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentS24briefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentS24briefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the ConstraintLayout as the returned view; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_s24brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentS24briefBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then holds its resource id.
    int id;
    // The order of checks matches the field order, so if errorLayout and webView were both
    // missing, the exception would name errorLayout.
    missingId: {
      id = R.id.back_button_gray;
      LinearLayout backButtonGray = ViewBindings.findChildViewById(rootView, id);
      if (backButtonGray == null) {
        break missingId;
      }

      id = R.id.browser_header_gray;
      RelativeLayout browserHeaderGray = ViewBindings.findChildViewById(rootView, id);
      if (browserHeaderGray == null) {
        break missingId;
      }

      id = R.id.button_share;
      ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.close_button_gray;
      ImageView closeButtonGray = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonGray == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException
      // after all twelve lookups succeed.
      return new FragmentS24briefBinding((ConstraintLayout) rootView, backButtonGray,
          browserHeaderGray, buttonShare, closeButtonGray, errorLayout, imageView, linearLayout2,
          loadingLayout, progressBar, textView, textView2, webView);
    }
    // id holds the first failed lookup; getResourceName gives its package:type/entry name for the
    // message, and the NullPointerException propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
