/*
 * Binds the new_products_list_fragment layout: an included app bar, exposed through its own
 * AppBarTextButtonBinding, and a RecyclerView. inflate creates the views and then calls bind. bind
 * resolves the app bar's root, binds it as a nested binding, then looks up the RecyclerView. The
 * instance is built only if both are found.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class NewProductsListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarTextButtonBinding productsActionbar;

  @NonNull
  public final RecyclerView productsRecyclerview;

  private NewProductsListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarTextButtonBinding productsActionbar,
      @NonNull RecyclerView productsRecyclerview) {
    this.rootView = rootView;
    this.productsActionbar = productsActionbar;
    this.productsRecyclerview = productsRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewProductsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the fragment's root is returned unattached. A fragment typically hands it back
    // from onCreateView rather than attaching it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewProductsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the fragment layout's own root, not the container. The container is
    // used only for layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.new_products_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewProductsListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.products_actionbar;
      View productsActionbar = ViewBindings.findChildViewById(rootView, id);
      if (productsActionbar == null) {
        break missingId;
      }
      // The nested bind runs before the RecyclerView is looked up, so any exception it throws for
      // the app bar's own children propagates before this class checks products_recyclerview.
      AppBarTextButtonBinding binding_productsActionbar = AppBarTextButtonBinding.bind(productsActionbar);

      id = R.id.products_recyclerview;
      RecyclerView productsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerview == null) {
        break missingId;
      }

      return new NewProductsListFragmentBinding((ConstraintLayout) rootView,
          binding_productsActionbar, productsRecyclerview);
    }
    // Covers only the two ids checked here, products_actionbar or products_recyclerview. A child
    // missing inside the app bar is reported by AppBarTextButtonBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
