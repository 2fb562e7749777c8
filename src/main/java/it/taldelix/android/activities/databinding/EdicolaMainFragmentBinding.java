/*
 * Binds the edicola_main_fragment layout: a frame container, a ConstraintLayout under id
 * progressBar, and two included children reached through their own bindings, HeaderBinding and
 * TabBarBinding. inflate creates the tree and passes its root to bind. bind resolves
 * frameLayoutEdicola, include2, include_tabbar and progressBar in that order, throwing on the
 * first one not found. Each included child is checked for null before being handed whole to the
 * nested bind method.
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

public final class EdicolaMainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutEdicola;

  @NonNull
  public final HeaderBinding include2;

  @NonNull
  public final TabBarBinding includeTabbar;

  @NonNull
  public final ConstraintLayout progressBar;

  private EdicolaMainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutEdicola, @NonNull HeaderBinding include2,
      @NonNull TabBarBinding includeTabbar, @NonNull ConstraintLayout progressBar) {
    this.rootView = rootView;
    this.frameLayoutEdicola = frameLayoutEdicola;
    this.include2 = include2;
    this.includeTabbar = includeTabbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdicolaMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdicolaMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself rather than parent, which bind needs.
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.edicola_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdicolaMainFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.frameLayoutEdicola;
      FrameLayout frameLayoutEdicola = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutEdicola == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Runs only after the include2 child is confirmed present, so HeaderBinding.bind never
      // receives null.
      HeaderBinding binding_include2 = HeaderBinding.bind(include2);

      id = R.id.include_tabbar;
      View includeTabbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTabbar == null) {
        break missingId;
      }
      TabBarBinding binding_includeTabbar = TabBarBinding.bind(includeTabbar);

      id = R.id.progressBar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new EdicolaMainFragmentBinding((ConstraintLayout) rootView, frameLayoutEdicola,
          binding_include2, binding_includeTabbar, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the failed id, for example one ending in
    // id/include_tabbar when the tab bar child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
