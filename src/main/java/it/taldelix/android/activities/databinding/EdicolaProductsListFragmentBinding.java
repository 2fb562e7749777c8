/*
 * Resolves the children of R.layout.edicola_products_list_fragment into final typed fields: a
 * RecyclerView, several LinearLayout containers, images and text views. Both inflate overloads end
 * in bind, which walks ten ids in a set order. bind builds the object only when every lookup
 * returns a non-null view of the declared type. Beyond storing references, it configures nothing:
 * no adapter, listener or visibility is set, so callers do that on the returned fields.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class EdicolaProductsListFragmentBinding implements ViewBinding {
  /**
   * This is the inflated root, cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name matches its view class name, but it is an instance field bound from
   * R.id.TVFontSoleSansNumber_Regular.
   */
  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontSoleSansNumberRegular;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TVFontSoleSansNumber_Bold notLoggedAccedi;

  @NonNull
  public final LinearLayout openPaywall;

  /**
   * Stored as found; bind sets neither adapter nor layout manager, so the list shows nothing until
   * a caller supplies them.
   */
  @NonNull
  public final RecyclerView productListRecycler;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout userNotLogged;

  /**
   * Private; every argument reaching it has been checked non-null and of the right type by bind.
   */
  private EdicolaProductsListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Regular TVFontSoleSansNumberRegular,
      @NonNull LinearLayout errorLayout, @NonNull ImageView imageView,
      @NonNull ImageView imageView11, @NonNull TVFontSoleSansNumber_Bold notLoggedAccedi,
      @NonNull LinearLayout openPaywall, @NonNull RecyclerView productListRecycler,
      @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull LinearLayout userNotLogged) {
    this.rootView = rootView;
    this.TVFontSoleSansNumberRegular = TVFontSoleSansNumberRegular;
    this.errorLayout = errorLayout;
    this.imageView = imageView;
    this.imageView11 = imageView11;
    this.notLoggedAccedi = notLoggedAccedi;
    this.openPaywall = openPaywall;
    this.productListRecycler = productListRecycler;
    this.textView = textView;
    this.textView2 = textView2;
    this.userNotLogged = userNotLogged;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdicolaProductsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and its layout_
    // attributes get no parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdicolaProductsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually below means bind receives the layout root in
    // both branches rather than the parent.
    View root = inflater.inflate(R.layout.edicola_products_list_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdicolaProductsListFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // Checked first, so a layout missing this id reports it even when later ids are missing too.
      id = R.id.TVFontSoleSansNumber_Regular;
      TVFontSoleSansNumber_Regular TVFontSoleSansNumberRegular = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSansNumberRegular == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // If errorLayout and userNotLogged are both absent, the break happens here and the message
      // names only errorLayout.
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.notLoggedAccedi;
      TVFontSoleSansNumber_Bold notLoggedAccedi = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedAccedi == null) {
        break missingId;
      }

      id = R.id.openPaywall;
      LinearLayout openPaywall = ViewBindings.findChildViewById(rootView, id);
      if (openPaywall == null) {
        break missingId;
      }

      id = R.id.productListRecycler;
      // A view with this id that is not a RecyclerView throws ClassCastException on assignment
      // rather than a missing-id error.
      RecyclerView productListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productListRecycler == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.userNotLogged;
      LinearLayout userNotLogged = ViewBindings.findChildViewById(rootView, id);
      if (userNotLogged == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout,
      // after all ten lookups pass.
      return new EdicolaProductsListFragmentBinding((ConstraintLayout) rootView,
          TVFontSoleSansNumberRegular, errorLayout, imageView, imageView11, notLoggedAccedi,
          openPaywall, productListRecycler, textView, textView2, userNotLogged);
    }
    // id still holds the failing lookup, and getResourceName renders it as package:id/entry, e.g.
    // ending in id/openPaywall when only that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
