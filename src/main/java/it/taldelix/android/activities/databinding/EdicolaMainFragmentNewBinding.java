/*
 * Binds the edicola_main_fragment_new layout to typed fields for a frame container, a
 * ConstraintLayout under id progressBar_new, and two included children. inflate builds the tree
 * and bind resolves the four ids in field order, throwing on the first one missing. include2_new
 * is wrapped by HeaderNewBinding, while include_tabbar_new uses TabBarBinding, the same type
 * EdicolaMainFragmentBinding uses for its tab bar.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class EdicolaMainFragmentNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutEdicolaNew;

  @NonNull
  public final HeaderNewBinding include2New;

  @NonNull
  public final TabBarBinding includeTabbarNew;

  @NonNull
  public final ConstraintLayout progressBarNew;

  private EdicolaMainFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutEdicolaNew, @NonNull HeaderNewBinding include2New,
      @NonNull TabBarBinding includeTabbarNew, @NonNull ConstraintLayout progressBarNew) {
    this.rootView = rootView;
    this.frameLayoutEdicolaNew = frameLayoutEdicolaNew;
    this.include2New = include2New;
    this.includeTabbarNew = includeTabbarNew;
    this.progressBarNew = progressBarNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdicolaMainFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdicolaMainFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind casts. A non-null parent still
    // provides layout params for that root.
    View root = inflater.inflate(R.layout.edicola_main_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdicolaMainFragmentNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.frameLayoutEdicolaNew;
      FrameLayout frameLayoutEdicolaNew = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutEdicolaNew == null) {
        break missingId;
      }

      id = R.id.include2_new;
      View include2New = ViewBindings.findChildViewById(rootView, id);
      if (include2New == null) {
        break missingId;
      }
      HeaderNewBinding binding_include2New = HeaderNewBinding.bind(include2New);

      id = R.id.include_tabbar_new;
      View includeTabbarNew = ViewBindings.findChildViewById(rootView, id);
      if (includeTabbarNew == null) {
        break missingId;
      }
      // Only reached when include_tabbar_new exists, so TabBarBinding.bind always gets a non-null
      // view.
      TabBarBinding binding_includeTabbarNew = TabBarBinding.bind(includeTabbarNew);

      id = R.id.progressBar_new;
      ConstraintLayout progressBarNew = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNew == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after every lookup has passed, so a root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new EdicolaMainFragmentNewBinding((ConstraintLayout) rootView, frameLayoutEdicolaNew,
          binding_include2New, binding_includeTabbarNew, progressBarNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the last lookup attempted. For example, with only progressBar_new absent, the
    // message ends in id/progressBar_new.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
