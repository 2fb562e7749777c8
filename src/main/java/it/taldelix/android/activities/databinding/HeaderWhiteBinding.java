/*
 * Gives typed access to the back button and root of the header_white layout. inflate builds the
 * tree, and bind wraps any view with that structure. The binding keeps only these final
 * references.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class HeaderWhiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RelativeLayout headerWhite;

  private HeaderWhiteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull RelativeLayout headerWhite) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerWhite = headerWhite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under this method's control: parent only shapes layout params
    // until addView runs, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.header_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWhiteBinding bind(@NonNull View rootView) {
    int id;
    // If the back button lookup fails, the code breaks out of this block with id still set to
    // R.id.backButton, and the message below names that ID.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // headerWhite and rootView are the same object, and the cast throws if the root is not a
      // RelativeLayout.
      RelativeLayout headerWhite = (RelativeLayout) rootView;

      return new HeaderWhiteBinding((RelativeLayout) rootView, backButton, headerWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
