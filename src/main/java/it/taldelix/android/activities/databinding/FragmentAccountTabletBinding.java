/*
 * Gives typed access to the views of a layout resource that, for bind to succeed, must define the
 * same eleven ids that FragmentAccountBinding reads, under a ConstraintLayout root. inflate builds
 * the tree, and bind finds each child in a fixed order, wrapping the two includes in their own
 * bindings. The first absent view aborts with a NullPointerException naming its id.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSans_Bold;

/**
 * Instances come only from inflate or bind; each public field points into the tree returned by
 * getRoot.
 */
public final class FragmentAccountTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A field, not a type, despite the shared spelling: it holds the view found under the id of that
   * name.
   */
  @NonNull
  public final TVFontSoleSans_Bold TVFontSoleSansBold;

  @NonNull
  public final AppBarTextButtonBinding include5;

  /**
   * Held as a nested binding built from the include's root, so its inner views are reached through
   * that object.
   */
  @NonNull
  public final SocialNetworksBinding includeSocial;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final View view18;

  @NonNull
  public final View view19;

  @NonNull
  public final View view20;

  @NonNull
  public final WebView webview;

  @NonNull
  public final WebView webviewTerms;

  /**
   * Invoked only by bind after all lookups succeeded; it stores references and checks nothing.
   */
  private FragmentAccountTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSans_Bold TVFontSoleSansBold, @NonNull AppBarTextButtonBinding include5,
      @NonNull SocialNetworksBinding includeSocial, @NonNull LinearLayout layoutAccount,
      @NonNull ProgressBar progress, @NonNull ScrollView scrollView2, @NonNull View view18,
      @NonNull View view19, @NonNull View view20, @NonNull WebView webview,
      @NonNull WebView webviewTerms) {
    this.rootView = rootView;
    this.TVFontSoleSansBold = TVFontSoleSansBold;
    this.include5 = include5;
    this.includeSocial = includeSocial;
    this.layoutAccount = layoutAccount;
    this.progress = progress;
    this.scrollView2 = scrollView2;
    this.view18 = view18;
    this.view19 = view19;
    this.view20 = view20;
    this.webview = webview;
    this.webviewTerms = webviewTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returning ConstraintLayout rather than View spares callers a cast.
    return rootView;
  }

  @NonNull
  public static FragmentAccountTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes go unresolved and the tree stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root itself, which bind
    // needs; a given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_account_tablet, parent, false);
    // When attachToParent is true, parent must not be null, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountTabletBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break skips the return at the block's end and reaches the error path with id still set
    // to the failed lookup.
    missingId: {
      id = R.id.TVFontSoleSans_Bold;
      TVFontSoleSans_Bold TVFontSoleSansBold = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSansBold == null) {
        break missingId;
      }

      id = R.id.include5;
      // Checked as a plain View first, so a missing include is reported under its own id before
      // any nested binding exists.
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      AppBarTextButtonBinding binding_include5 = AppBarTextButtonBinding.bind(include5);

      id = R.id.includeSocial;
      View includeSocial = ViewBindings.findChildViewById(rootView, id);
      if (includeSocial == null) {
        break missingId;
      }
      SocialNetworksBinding binding_includeSocial = SocialNetworksBinding.bind(includeSocial);

      id = R.id.layoutAccount;
      LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.view18;
      View view18 = ViewBindings.findChildViewById(rootView, id);
      if (view18 == null) {
        break missingId;
      }

      id = R.id.view19;
      View view19 = ViewBindings.findChildViewById(rootView, id);
      if (view19 == null) {
        break missingId;
      }

      id = R.id.view20;
      View view20 = ViewBindings.findChildViewById(rootView, id);
      if (view20 == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webviewTerms;
      WebView webviewTerms = ViewBindings.findChildViewById(rootView, id);
      if (webviewTerms == null) {
        break missingId;
      }

      // Parameters of equal type sit side by side, such as the two WebViews, so the argument order
      // has to match the constructor exactly or views would be swapped silently.
      return new FragmentAccountTabletBinding((ConstraintLayout) rootView, TVFontSoleSansBold,
          binding_include5, binding_includeSocial, layoutAccount, progress, scrollView2, view18,
          view19, view20, webview, webviewTerms);
    }
    // Resolves the numeric id to its package:type/entry name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
