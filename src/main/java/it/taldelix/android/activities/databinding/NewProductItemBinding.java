/*
 * Binds the new_product_item layout, holding five direct views (three TextViews, an ImageView and
 * a TextView named productImageTv) plus a LinearLayout, to final fields. inflate produces the tree
 * and bind fills the fields after checking each of the six ids in order. If any child is missing,
 * bind throws NullPointerException carrying that child's resource name, and no binding is
 * produced.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class NewProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemArchive;

  /**
   * Declared as TextView even though its name says button. bind casts the found view to TextView,
   * and a Button also passes since it is a TextView subclass.
   */
  @NonNull
  public final TextView itemButton;

  /**
   * A LinearLayout container, not a text view. Any views inside it that have no field here are
   * reachable only through this reference.
   */
  @NonNull
  public final LinearLayout itemGotoArchive;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productImageTv;

  private NewProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemArchive, @NonNull TextView itemButton,
      @NonNull LinearLayout itemGotoArchive, @NonNull TextView itemTitle,
      @NonNull ImageView productImage, @NonNull TextView productImageTv) {
    this.rootView = rootView;
    this.itemArchive = itemArchive;
    this.itemButton = itemButton;
    this.itemGotoArchive = itemGotoArchive;
    this.itemTitle = itemTitle;
    this.productImage = productImage;
    this.productImageTv = productImageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps `root` as the item's top view for bind. The explicit addView then
    // attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.new_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewProductItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.item_archive;
      TextView itemArchive = ViewBindings.findChildViewById(rootView, id);
      if (itemArchive == null) {
        break missingId;
      }

      id = R.id.item_button;
      TextView itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.item_goto_archive;
      // Assigned as LinearLayout. If the layout uses another ViewGroup type for this id, the cast
      // fails before the null check is reached.
      LinearLayout itemGotoArchive = ViewBindings.findChildViewById(rootView, id);
      if (itemGotoArchive == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_image_tv;
      TextView productImageTv = ViewBindings.findChildViewById(rootView, id);
      if (productImageTv == null) {
        break missingId;
      }

      return new NewProductItemBinding((ConstraintLayout) rootView, itemArchive, itemButton,
          itemGotoArchive, itemTitle, productImage, productImageTv);
    }
    // id still names the failed lookup; for example, product_image_tv if only that child is
    // absent, since it is checked last. The message appends its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
