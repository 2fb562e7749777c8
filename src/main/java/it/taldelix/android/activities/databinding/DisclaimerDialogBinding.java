/*
 * Abstract data-binding base for the disclaimer_dialog layout, exposing a close control, a
 * LinearLayout and a WebView as public fields. The inflate and bind overloads pick a component,
 * either the one passed in or DataBindingUtil's default. They then hand off to ViewDataBinding,
 * which builds the concrete binding for the layout id and returns it through this type.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public abstract class DisclaimerDialogBinding extends ViewDataBinding {
  @NonNull
  public final TVFontSoleSansNumber_Regular closeDisclaimer;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final WebView webViewDisc;

  protected DisclaimerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TVFontSoleSansNumber_Regular closeDisclaimer, LinearLayout linearLayout17,
      WebView webViewDisc) {
    // The local field count passed up is the number of observable fields ViewDataBinding tracks
    // for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDisclaimer = closeDisclaimer;
    this.linearLayout17 = linearLayout17;
    this.webViewDisc = webViewDisc;
  }

  @NonNull
  public static DisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is left to inflateInternal, which passes root and
    // attachToRoot on to the inflater together with the layout id.
    return ViewDataBinding.<DisclaimerDialogBinding>inflateInternal(inflater, R.layout.disclaimer_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DisclaimerDialogBinding>inflateInternal(inflater, R.layout.disclaimer_dialog, null, false, component);
  }

  public static DisclaimerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisclaimerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the data-binding mapper returns a binding of this type for a view carrying
    // the disclaimer_dialog layout.
    return (DisclaimerDialogBinding)bind(component, view, R.layout.disclaimer_dialog);
  }
}
