/*
 * Holds typed references to the fragment_register layout, which contains a scroll view, a
 * container frame and five included sub-layouts. inflate produces the root and hands it to bind.
 * bind finds each id, wraps every include (app bar, loading and three registration steps) in its
 * own binding, and passes everything to the private constructor. The step bindings are all built
 * up front, so all three step subtrees must exist in the layout at once and are reachable from one
 * binding.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final AppBarTextButtonBinding include5;

  @NonNull
  public final LoadingViewBinding loading;

  @NonNull
  public final ScrollView registerScrollView;

  /**
   * Bindings for the three step layouts; each wraps the include root found under its
   * register_view_step id.
   */
  @NonNull
  public final RegisterStep1Binding registerViewStep1;

  @NonNull
  public final RegisterStep2Binding registerViewStep2;

  @NonNull
  public final RegisterStep3Binding registerViewStep3;

  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull AppBarTextButtonBinding include5,
      @NonNull LoadingViewBinding loading, @NonNull ScrollView registerScrollView,
      @NonNull RegisterStep1Binding registerViewStep1,
      @NonNull RegisterStep2Binding registerViewStep2,
      @NonNull RegisterStep3Binding registerViewStep3) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.include5 = include5;
    this.loading = loading;
    this.registerScrollView = registerScrollView;
    this.registerViewStep1 = registerViewStep1;
    this.registerViewStep2 = registerViewStep2;
    this.registerViewStep3 = registerViewStep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then holds its resource id.
    int id;
    // Checks follow field order, so if both loading and register_view_step_3 were missing, the
    // exception would name loading.
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.include5;
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      AppBarTextButtonBinding binding_include5 = AppBarTextButtonBinding.bind(include5);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingViewBinding binding_loading = LoadingViewBinding.bind(loading);

      id = R.id.register_scrollView;
      ScrollView registerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (registerScrollView == null) {
        break missingId;
      }

      // Each include root is checked here first and only then passed to the nested bind, so a
      // missing include is reported under this layout's id rather than an id from the nested
      // layout.
      id = R.id.register_view_step_1;
      View registerViewStep1 = ViewBindings.findChildViewById(rootView, id);
      if (registerViewStep1 == null) {
        break missingId;
      }
      RegisterStep1Binding binding_registerViewStep1 = RegisterStep1Binding.bind(registerViewStep1);

      id = R.id.register_view_step_2;
      View registerViewStep2 = ViewBindings.findChildViewById(rootView, id);
      if (registerViewStep2 == null) {
        break missingId;
      }
      RegisterStep2Binding binding_registerViewStep2 = RegisterStep2Binding.bind(registerViewStep2);

      id = R.id.register_view_step_3;
      View registerViewStep3 = ViewBindings.findChildViewById(rootView, id);
      if (registerViewStep3 == null) {
        break missingId;
      }
      RegisterStep3Binding binding_registerViewStep3 = RegisterStep3Binding.bind(registerViewStep3);

      // The cast requires a ConstraintLayout root; otherwise ClassCastException occurs after all
      // lookups pass.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, containerFragment,
          binding_include5, binding_loading, registerScrollView, binding_registerViewStep1,
          binding_registerViewStep2, binding_registerViewStep3);
    }
    // Reached only by break; id is that of the failed lookup and becomes a readable resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
