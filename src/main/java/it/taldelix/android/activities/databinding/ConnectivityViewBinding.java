/*
 * Inflates or wraps the connectivity_view layout and keeps typed references to its RelativeLayout
 * root and its close button. Both inflate overloads end in bind. bind looks the button up under
 * the root and throws a NullPointerException naming the missing id, so every built instance
 * carries non-null views.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontIcomoon;

public final class ConnectivityViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TVFontIcomoon connectivityCloseButton;

  private ConnectivityViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TVFontIcomoon connectivityCloseButton) {
    this.rootView = rootView;
    this.connectivityCloseButton = connectivityCloseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater work out the root's layout params, while attaching is left
    // to the next step. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.connectivity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectivityViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.connectivity_close_button;
      TVFontIcomoon connectivityCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (connectivityCloseButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // the button was found.
      return new ConnectivityViewBinding((RelativeLayout) rootView, connectivityCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
