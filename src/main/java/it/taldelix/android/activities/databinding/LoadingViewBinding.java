/*
 * Binds the loading_view layout, a LinearLayout root with one required text child,
 * loading_view_message. Inflation goes through bind, which checks that single child and stores the
 * root both as the private root and as the public loadingView, so both references are the same
 * view.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSans_Regular;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TVFontSoleSans_Regular loadingViewMessage;

  private LoadingViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadingView,
      @NonNull TVFontSoleSans_Regular loadingViewMessage) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.loadingViewMessage = loadingViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by addView rather than by the inflater, so a non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // The root doubles as loadingView; this cast throws ClassCastException for a root that is not
    // a LinearLayout, before the child is checked.
    LinearLayout loadingView = (LinearLayout) rootView;

    // With only one child to find, a plain if check replaces the labeled block used by the other
    // bindings, and the error path sits inside it.
    int id = R.id.loading_view_message;
    TVFontSoleSans_Regular loadingViewMessage = ViewBindings.findChildViewById(rootView, id);
    if (loadingViewMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LoadingViewBinding((LinearLayout) rootView, loadingView, loadingViewMessage);
  }
}
