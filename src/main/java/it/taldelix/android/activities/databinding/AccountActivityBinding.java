/*
 * Binds the account_activity layout to a typed holder with one required child, detailContainer,
 * under a ConstraintLayout root. Both inflate overloads end in bind, so the lookup and the
 * missing-view error live in one place.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class AccountActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailContainer;

  private AccountActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailContainer) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the inflated root, not the parent; the
    // requested attach happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, R.id.detail_container);
      if (detailContainer == null) {
        id = R.id.detail_container;
        break missingId;
      }
      // The cast requires that the root of this layout itself be passed to bind.
      return new AccountActivityBinding((ConstraintLayout) rootView, detailContainer);
    }
    // Reached only by the break, with id naming the absent child; the resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
