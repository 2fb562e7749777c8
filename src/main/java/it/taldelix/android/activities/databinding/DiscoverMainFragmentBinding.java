/*
 * Binds the discover_main_fragment layout, whose ConstraintLayout root holds a ViewPager and two
 * included sub-layouts. bind finds each child by id and wraps each included view in that
 * sub-layout's own binding. Callers therefore reach nested views through adView and includeTabbar
 * rather than through raw views. A missing child ends the lookup block and raises an exception
 * that names it.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import it.taldelix.android.activities.R;

public final class DiscoverMainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as the sub-layout's binding object rather than as a View; the views inside are reached
   * through it.
   */
  @NonNull
  public final AdViewBinding adView;

  @NonNull
  public final TabBarDiscoverBinding includeTabbar;

  @NonNull
  public final ViewPager viewpagerDiscover;

  private DiscoverMainFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AdViewBinding adView,
      @NonNull TabBarDiscoverBinding includeTabbar, @NonNull ViewPager viewpagerDiscover) {
    this.rootView = rootView;
    this.adView = adView;
    this.includeTabbar = includeTabbar;
    this.viewpagerDiscover = viewpagerDiscover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind casts; attaching is done
    // by hand below when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverMainFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.adView;
      View adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      // The nested bind runs straight after the null check, before include_tabbar is looked up, so
      // it has already run even if a later lookup breaks out.
      AdViewBinding binding_adView = AdViewBinding.bind(adView);

      id = R.id.include_tabbar;
      View includeTabbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTabbar == null) {
        break missingId;
      }
      TabBarDiscoverBinding binding_includeTabbar = TabBarDiscoverBinding.bind(includeTabbar);

      id = R.id.viewpagerDiscover;
      ViewPager viewpagerDiscover = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerDiscover == null) {
        break missingId;
      }

      return new DiscoverMainFragmentBinding((ConstraintLayout) rootView, binding_adView,
          binding_includeTabbar, viewpagerDiscover);
    }
    // The last assigned id identifies the absent view, so a missing viewpagerDiscover yields a
    // message naming id/viewpagerDiscover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
