/*
 * Holds typed references to the four required views of the product_dialog_carousel layout so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind, or a caller with a tree it already has calls bind directly. bind looks up each
 * child by id in a fixed order and builds the binding only when all four are found. The fields are
 * final and set once by the private constructor, so each binding points at one tree for its whole
 * life.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontIcomoon;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Bold;

public final class ProductDialogCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscreteScrollView dialogCarousel;

  @NonNull
  public final TVFontSoleSansNumber_Regular dialogCarouselItemDate;

  @NonNull
  public final TVFontSoleSerifHeadline_Bold dialogCarouselItemTitle;

  @NonNull
  public final TVFontIcomoon edicolaDialogCloseButton;

  private ProductDialogCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscreteScrollView dialogCarousel,
      @NonNull TVFontSoleSansNumber_Regular dialogCarouselItemDate,
      @NonNull TVFontSoleSerifHeadline_Bold dialogCarouselItemTitle,
      @NonNull TVFontIcomoon edicolaDialogCloseButton) {
    this.rootView = rootView;
    this.dialogCarousel = dialogCarousel;
    this.dialogCarouselItemDate = dialogCarouselItemDate;
    this.dialogCarouselItemTitle = dialogCarouselItemTitle;
    this.edicolaDialogCloseButton = edicolaDialogCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDialogCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root get no parent to resolve
    // against, so the root carries no layout params until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDialogCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. A given parent only supplies layout params. Attaching is then done by hand, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.product_dialog_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDialogCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in field order. When several views are absent, only the first is reported: if
    // both the date and the title are missing, the message names dialog_carousel_item_date.
    missingId: {
      id = R.id.dialog_carousel;
      DiscreteScrollView dialogCarousel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCarousel == null) {
        break missingId;
      }

      id = R.id.dialog_carousel_item_date;
      TVFontSoleSansNumber_Regular dialogCarouselItemDate = ViewBindings.findChildViewById(rootView, id);
      if (dialogCarouselItemDate == null) {
        break missingId;
      }

      id = R.id.dialog_carousel_item_title;
      TVFontSoleSerifHeadline_Bold dialogCarouselItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCarouselItemTitle == null) {
        break missingId;
      }

      id = R.id.edicola_dialog_close_button;
      TVFontIcomoon edicolaDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (edicolaDialogCloseButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a tree with any other root type
      // fails here with ClassCastException.
      return new ProductDialogCarouselBinding((ConstraintLayout) rootView, dialogCarousel,
          dialogCarouselItemDate, dialogCarouselItemTitle, edicolaDialogCloseButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
