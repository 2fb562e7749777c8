/*
 * Binds the purchase_activity layout to a RelativeLayout root, a LinearLayout with id
 * loader_container and a TVFontSoleSansNumber_Regular with id purchase_loading_message. The
 * inflate overloads build the tree and pass it to bind. bind finds both children and returns the
 * binding, or throws naming the first one it cannot find.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class PurchaseActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loaderContainer;

  @NonNull
  public final TVFontSoleSansNumber_Regular purchaseLoadingMessage;

  private PurchaseActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout loaderContainer,
      @NonNull TVFontSoleSansNumber_Regular purchaseLoadingMessage) {
    this.rootView = rootView;
    this.loaderContainer = loaderContainer;
    this.purchaseLoadingMessage = purchaseLoadingMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here. Adding to it happens in the next step
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.purchase_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseActivityBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // loader_container is checked before purchase_loading_message, so a tree missing both reports
    // loader_container.
    missingId: {
      id = R.id.loader_container;
      LinearLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.purchase_loading_message;
      TVFontSoleSansNumber_Regular purchaseLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLoadingMessage == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a RelativeLayout throws
      // ClassCastException instead of the missing-view exception.
      return new PurchaseActivityBinding((RelativeLayout) rootView, loaderContainer,
          purchaseLoadingMessage);
    }
    // The id still holds the lookup that failed. Its resource name goes into the message as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
