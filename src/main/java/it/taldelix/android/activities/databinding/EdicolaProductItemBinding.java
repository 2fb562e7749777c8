/*
 * Binds the children of R.layout.edicola_product_item to final typed fields, several of them
 * custom font text views. inflate inflates the layout and passes the root to bind, which checks
 * ten ids in a fixed order before building the object through the private constructor. Any absent
 * child stops binding with a NullPointerException naming that id. A child of the wrong type, or a
 * root that is not a ConstraintLayout, fails with ClassCastException.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Bold;

public final class EdicolaProductItemBinding implements ViewBinding {
  /**
   * This is the ConstraintLayout root returned by getRoot. The other fields all point to views
   * found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView extLinkImage;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing, yet bind still requires it, so
   * removing it from the layout breaks binding.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TVFontSoleSansNumber_Bold itemArchive;

  @NonNull
  public final TVFontSoleSansNumber_Bold itemButton;

  @NonNull
  public final ImageView itemCover;

  @NonNull
  public final TVFontSoleSansNumber_Regular itemDescription;

  @NonNull
  public final LinearLayout itemGotoArchive;

  @NonNull
  public final TVFontSoleSerifHeadline_Bold itemTitle;

  /**
   * Typed as plain View, so any view class with this id satisfies the binding.
   */
  @NonNull
  public final View view21;

  /**
   * Reachable only from bind, after each argument has been found and type-checked by its
   * assignment.
   */
  private EdicolaProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView extLinkImage, @NonNull Guideline guideline2,
      @NonNull ImageView imageView10, @NonNull TVFontSoleSansNumber_Bold itemArchive,
      @NonNull TVFontSoleSansNumber_Bold itemButton, @NonNull ImageView itemCover,
      @NonNull TVFontSoleSansNumber_Regular itemDescription,
      @NonNull LinearLayout itemGotoArchive, @NonNull TVFontSoleSerifHeadline_Bold itemTitle,
      @NonNull View view21) {
    this.rootView = rootView;
    this.extLinkImage = extLinkImage;
    this.guideline2 = guideline2;
    this.imageView10 = imageView10;
    this.itemArchive = itemArchive;
    this.itemButton = itemButton;
    this.itemCover = itemCover;
    this.itemDescription = itemDescription;
    this.itemGotoArchive = itemGotoArchive;
    this.itemTitle = itemTitle;
    this.view21 = view21;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdicolaProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdicolaProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. The root is added below instead, so bind
    // always receives the inflated layout root itself.
    View root = inflater.inflate(R.layout.edicola_product_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdicolaProductItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.ext_link_image;
      ImageView extLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (extLinkImage == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // A Guideline found under another id type, or a different view carrying this id, throws
      // ClassCastException at this assignment.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.item_archive;
      TVFontSoleSansNumber_Bold itemArchive = ViewBindings.findChildViewById(rootView, id);
      if (itemArchive == null) {
        break missingId;
      }

      id = R.id.item_button;
      TVFontSoleSansNumber_Bold itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.item_cover;
      ImageView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.item_description;
      TVFontSoleSansNumber_Regular itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_goto_archive;
      LinearLayout itemGotoArchive = ViewBindings.findChildViewById(rootView, id);
      if (itemGotoArchive == null) {
        break missingId;
      }

      id = R.id.item_title;
      TVFontSoleSerifHeadline_Bold itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.view21;
      // As the declared type is View, this lookup can fail only by absence, never by type.
      View view21 = ViewBindings.findChildViewById(rootView, id);
      if (view21 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's root is another
      // view group.
      return new EdicolaProductItemBinding((ConstraintLayout) rootView, extLinkImage, guideline2,
          imageView10, itemArchive, itemButton, itemCover, itemDescription, itemGotoArchive,
          itemTitle, view21);
    }
    // id keeps the value of the lookup that broke out. For example, if only view21 is missing, all
    // nine earlier lookups succeed and the message ends in id/view21.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
