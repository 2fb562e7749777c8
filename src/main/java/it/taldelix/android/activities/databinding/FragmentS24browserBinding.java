/*
 * Gives typed access to the fragment_s24browser layout through nineteen public final fields,
 * seventeen of them child views and two of them bindings for included layouts, plus the
 * ConstraintLayout root. Callers either use one of the two inflate methods, which build the view
 * tree and pass its root to bind, or call bind directly on a tree they already have. bind looks up
 * each required id in a fixed order beneath the root. It reaches the private constructor only once
 * all are found, so a half-filled binding never exists; the first missing id ends the lookup with
 * a NullPointerException naming that id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Bold;

/**
 * A view binding class for the layout resource <code>fragment_s24browser.xml</code>.
 */
public final class FragmentS24browserBinding implements ViewBinding {

  /**
   * Root of the bound tree and the value getRoot returns. It is typed as ConstraintLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ID: <code>it.taldelix.android.activities:id/back_button</code>
   */
	@NonNull
  public final LinearLayout backButton;

  /**
   * ID: <code>it.taldelix.android.activities:id/back_button_gray</code>
   */
	@NonNull
  public final LinearLayout backButtonGray;

  /**
   * ID: <code>it.taldelix.android.activities:id/backTabButton</code>
   */
	@NonNull
  public final AppCompatImageView backTabButton;

  /**
   * ID: <code>it.taldelix.android.activities:id/browser_header_black</code>
   */
	@NonNull
  public final RelativeLayout browserHeaderBlack;

  /**
   * ID: <code>it.taldelix.android.activities:id/browser_header_gray</code>
   */
	@NonNull
  public final RelativeLayout browserHeaderGray;

  /**
   * ID: <code>it.taldelix.android.activities:id/browser_title</code>
   */
	@NonNull
  public final TVFontSoleSerifHeadline_Bold browserTitle;

  /**
   * ID: <code>it.taldelix.android.activities:id/button_share</code>
   */
	@NonNull
  public final ImageView buttonShare;

  /**
   * ID: <code>it.taldelix.android.activities:id/close_button_gray</code>
   */
	@NonNull
  public final ImageView closeButtonGray;

  /**
   * ID: <code>it.taldelix.android.activities:id/errorLayout</code>
   */
	@NonNull
  public final LinearLayout errorLayout;

  /**
   * ID: <code>it.taldelix.android.activities:id/imageView</code>
   */
	@NonNull
  public final ImageView imageView;

  /**
   * ID: <code>it.taldelix.android.activities:id/include</code>
   */
	@NonNull
  public final AdViewBinding include;

  /**
   * ID: <code>it.taldelix.android.activities:id/include_tabbar_new</code>
   */
	@NonNull
  public final TabBarBinding includeTabbarNew;

  /**
   * ID: <code>it.taldelix.android.activities:id/linearLayout2</code>
   */
	@NonNull
  public final LinearLayout linearLayout2;

  /**
   * ID: <code>it.taldelix.android.activities:id/loadingLayout</code>
   */
	@NonNull
  public final LinearLayout loadingLayout;

  /**
   * ID: <code>it.taldelix.android.activities:id/progressBar</code>
   */
	@NonNull
  public final ProgressBar progressBar;

  /**
   * ID: <code>it.taldelix.android.activities:id/tabbar</code>
   */
	@NonNull
  public final LinearLayout tabbar;

  /**
   * ID: <code>it.taldelix.android.activities:id/textView</code>
   */
	@NonNull
  public final TextView textView;

  /**
   * ID: <code>it.taldelix.android.activities:id/textView2</code>
   */
	@NonNull
  public final TextView textView2;

  /**
   * ID: <code>it.taldelix.android.activities:id/webView</code>
   */
	@NonNull
  public final WebView webView;

  private FragmentS24browserBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backButton, @NonNull LinearLayout backButtonGray,
      @NonNull AppCompatImageView backTabButton, @NonNull RelativeLayout browserHeaderBlack,
      @NonNull RelativeLayout browserHeaderGray, @NonNull TVFontSoleSerifHeadline_Bold browserTitle,
      @NonNull ImageView buttonShare, @NonNull ImageView closeButtonGray,
      @NonNull LinearLayout errorLayout, @NonNull ImageView imageView,
      @NonNull AdViewBinding include, @NonNull TabBarBinding includeTabbarNew,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout tabbar, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonGray = backButtonGray;
    this.backTabButton = backTabButton;
    this.browserHeaderBlack = browserHeaderBlack;
    this.browserHeaderGray = browserHeaderGray;
    this.browserTitle = browserTitle;
    this.buttonShare = buttonShare;
    this.closeButtonGray = closeButtonGray;
    this.errorLayout = errorLayout;
    this.imageView = imageView;
    this.include = include;
    this.includeTabbarNew = includeTabbarNew;
    this.linearLayout2 = linearLayout2;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.tabbar = tabbar;
    this.textView = textView;
    this.textView2 = textView2;
    this.webView = webView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast. It returns
   * the same object on every call: the view that was passed into bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent the inflater
   * gives the root no layout params from a container.
   */
  @NonNull
  public static FragmentS24browserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentS24browserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent, if given, still supplies
    // the root's layout params, and inflate returns the layout root rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_s24browser, parent, false);
    // Attachment is done by hand after inflation, so the binding is built from the layout's own
    // root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field declaration order. For example, if both errorLayout and webView are
   * absent, errorLayout is checked first, so the exception names it and webView is never searched.
   * The cast of rootView to ConstraintLayout comes only after every lookup passes, so a root of
   * another class fails there with ClassCastException instead.
   */
  @NonNull
  public static FragmentS24browserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. The result is typed by this assignment, so a view with this id but
      // of another class fails with ClassCastException here.
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_gray;
      LinearLayout backButtonGray = ViewBindings.findChildViewById(rootView, id);
      if (backButtonGray == null) {
        break missingId;
      }

      id = R.id.backTabButton;
      AppCompatImageView backTabButton = ViewBindings.findChildViewById(rootView, id);
      if (backTabButton == null) {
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
      TVFontSoleSerifHeadline_Bold browserTitle = ViewBindings.findChildViewById(rootView, id);
      if (browserTitle == null) {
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

      // For an include, the id belongs to the included layout's root. That root is found as a
      // plain View and handed to the nested binding class.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // AdViewBinding.bind runs here, before the remaining ids are looked up, so anything it
      // throws surfaces ahead of a later missing id in this layout.
      AdViewBinding binding_include = AdViewBinding.bind(include);

      id = R.id.include_tabbar_new;
      View includeTabbarNew = ViewBindings.findChildViewById(rootView, id);
      if (includeTabbarNew == null) {
        break missingId;
      }
      // The tab bar include is resolved the same way, and the field keeps the nested binding
      // rather than the raw view.
      TabBarBinding binding_includeTabbarNew = TabBarBinding.bind(includeTabbarNew);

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

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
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

      // The arguments must follow the constructor's parameter order. Several neighbours share a
      // type, such as backButton and backButtonGray or textView and textView2, so a swap would
      // still compile and bind the wrong views.
      return new FragmentS24browserBinding((ConstraintLayout) rootView, backButton, backButtonGray,
          backTabButton, browserHeaderBlack, browserHeaderGray, browserTitle, buttonShare,
          closeButtonGray, errorLayout, imageView, binding_include, binding_includeTabbarNew,
          linearLayout2, loadingLayout, progressBar, tabbar, textView, textView2, webView);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns the
    // number into its full name, so a missing webView yields "Missing required view with ID:
    // it.taldelix.android.activities:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
