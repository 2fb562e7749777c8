/*
 * Exposes the ad_view layout's AdView as containerAd. AdViewBindingImpl supplies the binding
 * logic, and the static bind methods obtain it from an existing view.
 */
package it.taldelix.android.activities.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.AdView;

/**
 * Data binding of ad_view; built through DataBinderMapperImpl from the root tag layout/ad_view_0.
 */
public abstract class AdViewBinding extends ViewDataBinding {
  @NonNull
  public final AdView containerAd;

  /**
   * AdViewBindingImpl passes 0 local fields, as it observes nothing.
   */
  protected AdViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView containerAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerAd = containerAd;
  }

  public static AdViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the generic result is cast down to
    // AdViewBinding.
    return (AdViewBinding)bind(component, view, R.layout.ad_view);
  }
}
