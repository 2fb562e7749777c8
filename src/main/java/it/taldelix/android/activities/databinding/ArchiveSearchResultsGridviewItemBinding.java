/*
 * Binds an archive search result grid cell to typed fields: a ConstraintLayout root with six
 * required children, namely an image view, three text views, an AppCompatImageView and a plain
 * View. inflate creates the hierarchy from its layout and calls bind. bind resolves the children
 * in a fixed order and calls the private constructor only once all are found, so no instance holds
 * a null field.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Medium;

public final class ArchiveSearchResultsGridviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gridCoverImage;

  @NonNull
  public final TVFontSoleSansNumber_Medium gridItemDate;

  @NonNull
  public final TVFontSoleSansNumber_Medium gridItemEdition;

  @NonNull
  public final TVFontSoleSansNumber_Medium gridItemResultsNumber;

  @NonNull
  public final AppCompatImageView imageView2;

  /**
   * Declared as plain View, so the lookup accepts any widget type with the view3 ID.
   */
  @NonNull
  public final View view3;

  private ArchiveSearchResultsGridviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gridCoverImage, @NonNull TVFontSoleSansNumber_Medium gridItemDate,
      @NonNull TVFontSoleSansNumber_Medium gridItemEdition,
      @NonNull TVFontSoleSansNumber_Medium gridItemResultsNumber,
      @NonNull AppCompatImageView imageView2, @NonNull View view3) {
    this.rootView = rootView;
    this.gridCoverImage = gridCoverImage;
    this.gridItemDate = gridItemDate;
    this.gridItemEdition = gridItemEdition;
    this.gridItemResultsNumber = gridItemResultsNumber;
    this.imageView2 = imageView2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveSearchResultsGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveSearchResultsGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so its return value is the cell root. When attachment
    // is requested, addView does it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.archive_search_results_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveSearchResultsGridviewItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Every null result breaks out of this block and skips the return. For example, with
    // imageView2 and view3 both absent, the search stops at the fifth lookup and the message names
    // only imageView2.
    missingId: {
      id = R.id.grid_cover_image;
      ImageView gridCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (gridCoverImage == null) {
        break missingId;
      }

      id = R.id.grid_item_date;
      TVFontSoleSansNumber_Medium gridItemDate = ViewBindings.findChildViewById(rootView, id);
      if (gridItemDate == null) {
        break missingId;
      }

      id = R.id.grid_item_edition;
      TVFontSoleSansNumber_Medium gridItemEdition = ViewBindings.findChildViewById(rootView, id);
      if (gridItemEdition == null) {
        break missingId;
      }

      id = R.id.grid_item_results_number;
      TVFontSoleSansNumber_Medium gridItemResultsNumber = ViewBindings.findChildViewById(rootView, id);
      if (gridItemResultsNumber == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root of another type fails with
      // ClassCastException only when all six children were found.
      return new ArchiveSearchResultsGridviewItemBinding((ConstraintLayout) rootView, gridCoverImage,
          gridItemDate, gridItemEdition, gridItemResultsNumber, imageView2, view3);
    }
    // id keeps the value from the failed lookup, so the resource name resolved here is that of the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
