/*
 * Holds typed references to the views of an archive grid item whose root is a CardView, so callers
 * reach each child without repeated lookups. inflate builds the hierarchy from
 * R.layout.archive_gridview_item_with_insert and hands the root to bind. bind casts the root,
 * finds ten required children by ID and passes them to the private constructor. Because bind is
 * the only path to an instance, no field is ever null. A missing child ends the call with a
 * NullPointerException that names its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class ArchiveGridviewItemWithInsertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both, so cardView and
   * getRoot() are interchangeable.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView gridCoverImage;

  @NonNull
  public final ImageView gridInsertImage;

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
  public final ImageView insertDownloadedLabel;

  @NonNull
  public final ImageView itemDownloadedLabel;

  @NonNull
  public final RelativeLayout layoutEdition;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private ArchiveGridviewItemWithInsertBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView gridCoverImage,
      @NonNull ImageView gridInsertImage, @NonNull TVFontSoleSansNumber_Regular gridItemDate,
      @NonNull AppCompatImageView gridItemDeleteButton,
      @NonNull TVFontSoleSansNumber_Regular gridItemNoAttachments,
      @NonNull RelativeLayout gridItemSelectionButton,
      @NonNull AppCompatImageView gridItemSelectionIcon, @NonNull ImageView insertDownloadedLabel,
      @NonNull ImageView itemDownloadedLabel, @NonNull RelativeLayout layoutEdition) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.gridCoverImage = gridCoverImage;
    this.gridInsertImage = gridInsertImage;
    this.gridItemDate = gridItemDate;
    this.gridItemDeleteButton = gridItemDeleteButton;
    this.gridItemNoAttachments = gridItemNoAttachments;
    this.gridItemSelectionButton = gridItemSelectionButton;
    this.gridItemSelectionIcon = gridItemSelectionIcon;
    this.insertDownloadedLabel = insertDownloadedLabel;
    this.itemDownloadedLabel = itemDownloadedLabel;
    this.layoutEdition = layoutEdition;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveGridviewItemWithInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveGridviewItemWithInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the item root rather than the
    // parent, and bind gets the view it expects. Attaching is then done by addView.
    View root = inflater.inflate(R.layout.archive_gridview_item_with_insert, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView. That cast runs before any child lookup, so a root of another type
   * fails with ClassCastException even when every child is present.
   */
  @NonNull
  public static ArchiveGridviewItemWithInsertBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    CardView cardView = (CardView) rootView;

    // Holds the ID of the lookup in progress. After a break it is the ID that was not found, and
    // the code after the block reads it.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control falls through
    // to the throw. For example, with both grid_item_date and layoutEdition absent, the search
    // stops at the third lookup and only grid_item_date is reported.
    missingId: {
      id = R.id.grid_cover_image;
      // findChildViewById searches the views under rootView, not rootView itself, so the root's
      // own ID never satisfies a lookup.
      ImageView gridCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (gridCoverImage == null) {
        break missingId;
      }

      id = R.id.grid_insert_image;
      ImageView gridInsertImage = ViewBindings.findChildViewById(rootView, id);
      if (gridInsertImage == null) {
        break missingId;
      }

      id = R.id.grid_item_date;
      TVFontSoleSansNumber_Regular gridItemDate = ViewBindings.findChildViewById(rootView, id);
      if (gridItemDate == null) {
        break missingId;
      }

      id = R.id.grid_item_delete_button;
      AppCompatImageView gridItemDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (gridItemDeleteButton == null) {
        break missingId;
      }

      id = R.id.grid_item_no_attachments;
      TVFontSoleSansNumber_Regular gridItemNoAttachments = ViewBindings.findChildViewById(rootView, id);
      if (gridItemNoAttachments == null) {
        break missingId;
      }

      id = R.id.grid_item_selection_button;
      RelativeLayout gridItemSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (gridItemSelectionButton == null) {
        break missingId;
      }

      id = R.id.grid_item_selection_icon;
      AppCompatImageView gridItemSelectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridItemSelectionIcon == null) {
        break missingId;
      }

      id = R.id.insert_downloaded_label;
      ImageView insertDownloadedLabel = ViewBindings.findChildViewById(rootView, id);
      if (insertDownloadedLabel == null) {
        break missingId;
      }

      id = R.id.item_downloaded_label;
      ImageView itemDownloadedLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedLabel == null) {
        break missingId;
      }

      id = R.id.layoutEdition;
      RelativeLayout layoutEdition = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdition == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is passed twice, as the binding root
      // and as the cardView field.
      return new ArchiveGridviewItemWithInsertBinding((CardView) rootView, cardView, gridCoverImage,
          gridInsertImage, gridItemDate, gridItemDeleteButton, gridItemNoAttachments,
          gridItemSelectionButton, gridItemSelectionIcon, insertDownloadedLabel, itemDownloadedLabel,
          layoutEdition);
    }
    // getResourceName gives the full package:type/entry form of the ID, so the message names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
