/*
 * Wraps the new_row_bestseller layout so callers get its root ConstraintLayout and four child
 * views as typed fields. The views are looked up once rather than on every access. Both inflate
 * overloads end in bind, which checks every child ID before the private constructor runs. As a
 * result, every public field on an existing instance is non-null. If the layout lacks any of the
 * four IDs, bind throws rather than returning a partly filled binding.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSans_Bold;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Bold;

public final class NewRowBestsellerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Regular rowBestsellerAuthor;

  @NonNull
  public final ImageView rowBestsellerPlaceholder;

  @NonNull
  public final TVFontSoleSans_Bold rowBestsellerPurchase;

  @NonNull
  public final TVFontSoleSerifHeadline_Bold rowBestsellerTitle;

  private NewRowBestsellerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Regular rowBestsellerAuthor,
      @NonNull ImageView rowBestsellerPlaceholder,
      @NonNull TVFontSoleSans_Bold rowBestsellerPurchase,
      @NonNull TVFontSoleSerifHeadline_Bold rowBestsellerTitle) {
    this.rootView = rootView;
    this.rowBestsellerAuthor = rowBestsellerAuthor;
    this.rowBestsellerPlaceholder = rowBestsellerPlaceholder;
    this.rowBestsellerPurchase = rowBestsellerPurchase;
    this.rowBestsellerTitle = rowBestsellerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRowBestsellerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no layout params from a container.
    // The caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRowBestsellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than parent,
    // while a non-null parent still supplies layout params. Attaching is done by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.new_row_bestseller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRowBestsellerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found, and the later lookups are skipped. For example, if row_bestseller_purchase is
    // absent, author and placeholder are found, the third check breaks, and the message below
    // names row_bestseller_purchase.
    missingId: {
      id = R.id.row_bestseller_author;
      TVFontSoleSansNumber_Regular rowBestsellerAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rowBestsellerAuthor == null) {
        break missingId;
      }

      id = R.id.row_bestseller_placeholder;
      ImageView rowBestsellerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rowBestsellerPlaceholder == null) {
        break missingId;
      }

      id = R.id.row_bestseller_purchase;
      TVFontSoleSans_Bold rowBestsellerPurchase = ViewBindings.findChildViewById(rootView, id);
      if (rowBestsellerPurchase == null) {
        break missingId;
      }

      id = R.id.row_bestseller_title;
      TVFontSoleSerifHeadline_Bold rowBestsellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowBestsellerTitle == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned a view. The cast requires the layout's
      // root to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new NewRowBestsellerBinding((ConstraintLayout) rootView, rowBestsellerAuthor,
          rowBestsellerPlaceholder, rowBestsellerPurchase, rowBestsellerTitle);
    }
    // getResourceName returns the full name in the form package:id/entry, which becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
