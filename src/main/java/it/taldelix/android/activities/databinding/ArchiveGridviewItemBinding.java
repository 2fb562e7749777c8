/*
 * Binds one archive_gridview_item tree, whose root is a CardView. bind casts the root, then finds
 * eight children by id in field order, and returns a binding only if all of them are present. The
 * first absent child ends the labeled block, and its resource name goes into a
 * NullPointerException. inflate builds the tree from the layout and then runs the same bind, so a
 * caller can either inflate a new item or bind an existing one.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class ArchiveGridviewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root; bind fills it from rootView rather than by an id lookup.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Held as a plain ImageView, like itemDownloadedLabel, while the delete button and the selection
   * icon are AppCompatImageView.
   */
  @NonNull
  public final ImageView gridCoverImage;

  @NonNull
  public final TVFontSoleSansNumber_Regular gridItemDate;

  @NonNull
  public final AppCompatImageView gridItemDeleteButton;

  @NonNull
  public final TVFontSoleSansNumber_Regular gridItemNoAttachments;

  @NonNull
  public final RelativeLayout gridItemSelectionButton;

  @NonNull
  public final AppCompatImageView gridItemSelectionIcon;

  @NonNull
  public final ImageView itemDownloadedLabel;

  @NonNull
  public final ConstraintLayout layoutEdition;

  private ArchiveGridviewItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView gridCoverImage, @NonNull TVFontSoleSansNumber_Regular gridItemDate,
      @NonNull AppCompatImageView gridItemDeleteButton,
      @NonNull TVFontSoleSansNumber_Regular gridItemNoAttachments,
      @NonNull RelativeLayout gridItemSelectionButton,
      @NonNull AppCompatImageView gridItemSelectionIcon, @NonNull ImageView itemDownloadedLabel,
      @NonNull ConstraintLayout layoutEdition) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.gridCoverImage = gridCoverImage;
    this.gridItemDate = gridItemDate;
    this.gridItemDeleteButton = gridItemDeleteButton;
    this.gridItemNoAttachments = gridItemNoAttachments;
    this.gridItemSelectionButton = gridItemSelectionButton;
    this.gridItemSelectionIcon = gridItemSelectionIcon;
    this.itemDownloadedLabel = itemDownloadedLabel;
    this.layoutEdition = layoutEdition;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the item root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, while attaching is left to the check below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.archive_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveGridviewItemBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException even if every child exists. id is still unassigned at that point, and
      // the error path below is reached only after id is set.
      CardView cardView = (CardView) rootView;

      ImageView gridCoverImage;
      // Resource ids use underscores while the fields use camel case. Each view is matched by its
      // id constant, not by the field name.
      id = R.id.grid_cover_image;
      gridCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (gridCoverImage == null) {
        break missingId;
      }

      TVFontSoleSansNumber_Regular gridItemDate;
      id = R.id.grid_item_date;
      gridItemDate = ViewBindings.findChildViewById(rootView, id);
      if (gridItemDate == null) {
        break missingId;
      }

      AppCompatImageView gridItemDeleteButton;
      id = R.id.grid_item_delete_button;
      gridItemDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (gridItemDeleteButton == null) {
        break missingId;
      }

      TVFontSoleSansNumber_Regular gridItemNoAttachments;
      id = R.id.grid_item_no_attachments;
      gridItemNoAttachments = ViewBindings.findChildViewById(rootView, id);
      if (gridItemNoAttachments == null) {
        break missingId;
      }

      RelativeLayout gridItemSelectionButton;
      id = R.id.grid_item_selection_button;
      gridItemSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (gridItemSelectionButton == null) {
        break missingId;
      }

      AppCompatImageView gridItemSelectionIcon;
      id = R.id.grid_item_selection_icon;
      gridItemSelectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridItemSelectionIcon == null) {
        break missingId;
      }

      ImageView itemDownloadedLabel;
      id = R.id.item_downloaded_label;
      itemDownloadedLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedLabel == null) {
        break missingId;
      }

      ConstraintLayout layoutEdition;
      id = R.id.layoutEdition;
      layoutEdition = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdition == null) {
        break missingId;
      }

      // rootView is cast to CardView a second time here, so rootView and cardView refer to the
      // same object.
      return new ArchiveGridviewItemBinding((CardView) rootView, cardView, gridCoverImage,
          gridItemDate, gridItemDeleteButton, gridItemNoAttachments, gridItemSelectionButton,
          gridItemSelectionIcon, itemDownloadedLabel, layoutEdition);
    }
    // Reached only through break, with id set to the lookup that returned null. For example, an
    // item layout without grid_item_date gives a message ending in :id/grid_item_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
