/*
 * Holds typed references to the background layout, social icon and username text of one user
 * account row, so callers skip repeated lookups. Both inflate overloads build the row from its
 * layout and pass the new root to bind. bind looks up each child in turn and builds the binding
 * only when all three are present; otherwise it throws, naming the first missing id.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontMontserrat_SemiBold;

public final class UserAccountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgItem;

  @NonNull
  public final AppCompatImageView iconSocial;

  @NonNull
  public final TVFontMontserrat_SemiBold usernameSocial;

  private UserAccountItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgItem,
      @NonNull AppCompatImageView iconSocial,
      @NonNull TVFontMontserrat_SemiBold usernameSocial) {
    this.rootView = rootView;
    this.bgItem = bgItem;
    this.iconSocial = iconSocial;
    this.usernameSocial = usernameSocial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row itself rather than the parent. The parent
    // still supplies layout params, and attaching happens in the next step when asked.
    View root = inflater.inflate(R.layout.user_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Breaking out of this labeled block skips the return and reaches the exception below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.bg_item;
      LinearLayout bgItem = ViewBindings.findChildViewById(rootView, id);
      if (bgItem == null) {
        break missingId;
      }

      id = R.id.iconSocial;
      AppCompatImageView iconSocial = ViewBindings.findChildViewById(rootView, id);
      if (iconSocial == null) {
        break missingId;
      }

      id = R.id.usernameSocial;
      TVFontMontserrat_SemiBold usernameSocial = ViewBindings.findChildViewById(rootView, id);
      if (usernameSocial == null) {
        break missingId;
      }

      // The bound view must itself be a LinearLayout, since it is cast here and becomes the
      // binding's root.
      return new UserAccountItemBinding((LinearLayout) rootView, bgItem, iconSocial, usernameSocial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
