/*
 * Declares the typed view fields of the starter_fragment layout on top of the data binding
 * library's ViewDataBinding, plus static factories. Every inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.starter_fragment, and every bind path ends in
 * ViewDataBinding.bind with the same id. The library picks and constructs the concrete subclass,
 * such as StarterFragmentBindingImpl. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Bold;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Regular;

public abstract class StarterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TVFontSoleSerifHeadline_Regular issueSubtitle;

  @NonNull
  public final TVFontSoleSerifHeadline_Bold issueTitle;

  @NonNull
  public final ImageView loaderImageview;

  @NonNull
  public final ProgressBar loaderProgressbar;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TVFontSoleSerifHeadline_Regular loadingText;

  /**
   * Subclasses pass in the views they have already found in the tree. _localFieldCount is the
   * number of observable local fields the subclass tracks, and it is forwarded unchanged to
   * ViewDataBinding.
   */
  protected StarterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, TVFontSoleSerifHeadline_Regular issueSubtitle,
      TVFontSoleSerifHeadline_Bold issueTitle, ImageView loaderImageview,
      ProgressBar loaderProgressbar, LinearLayout loadingLayout,
      TVFontSoleSerifHeadline_Regular loadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.issueSubtitle = issueSubtitle;
    this.issueTitle = issueTitle;
    this.loaderImageview = loaderImageview;
    this.loaderProgressbar = loaderProgressbar;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
  }

  @NonNull
  public static StarterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike the view-binding classes, attachToRoot is handed straight to the library, so attaching
   * to root happens inside the inflate call rather than through a separate addView.
   */
  @NonNull
  @Deprecated
  public static StarterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StarterFragmentBinding>inflateInternal(inflater, R.layout.starter_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StarterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and gets no layout params from a
    // container.
    return ViewDataBinding.<StarterFragmentBinding>inflateInternal(inflater, R.layout.starter_fragment, null, false, component);
  }

  public static StarterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StarterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree comes from starter_fragment; the layout id tells the
    // library which binding class to build.
    return (StarterFragmentBinding)bind(component, view, R.layout.starter_fragment);
  }
}
