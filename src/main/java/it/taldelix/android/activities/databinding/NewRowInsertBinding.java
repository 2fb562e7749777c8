/*
 * Binds the new_row_insert layout: a ConstraintLayout root with five ImageViews and three text
 * views of the TVFontSoleSansNumber types. The two inflate overloads create the view tree,
 * optionally add it to a parent, and pass the root to bind. bind fetches the eight children in a
 * fixed order and builds the binding only if all are present. If a child is absent, bind throws
 * NullPointerException with that child's resource name. Callers then work with the typed fields
 * and getRoot() instead of calling findViewById themselves.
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
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class NewRowInsertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView insertBottomContainer;

  @NonNull
  public final TVFontSoleSansNumber_Bold rowInsertArchive;

  @NonNull
  public final ImageView rowInsertArchiveMask;

  @NonNull
  public final ImageView rowInsertBlack;

  @NonNull
  public final TVFontSoleSansNumber_Regular rowInsertDate;

  @NonNull
  public final ImageView rowInsertPlaceholder;

  @NonNull
  public final ImageView rowInsertPlaceholderMask;

  @NonNull
  public final TVFontSoleSansNumber_Bold rowInsertTitle;

  /**
   * The constructor stores its arguments without checking them. Only bind calls it, after all
   * eight views were found.
   */
  private NewRowInsertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView insertBottomContainer,
      @NonNull TVFontSoleSansNumber_Bold rowInsertArchive,
      @NonNull ImageView rowInsertArchiveMask, @NonNull ImageView rowInsertBlack,
      @NonNull TVFontSoleSansNumber_Regular rowInsertDate,
      @NonNull ImageView rowInsertPlaceholder, @NonNull ImageView rowInsertPlaceholderMask,
      @NonNull TVFontSoleSansNumber_Bold rowInsertTitle) {
    this.rootView = rootView;
    this.insertBottomContainer = insertBottomContainer;
    this.rowInsertArchive = rowInsertArchive;
    this.rowInsertArchiveMask = rowInsertArchiveMask;
    this.rowInsertBlack = rowInsertBlack;
    this.rowInsertDate = rowInsertDate;
    this.rowInsertPlaceholder = rowInsertPlaceholder;
    this.rowInsertPlaceholderMask = rowInsertPlaceholderMask;
    this.rowInsertTitle = rowInsertTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRowInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false gives a detached root whose layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRowInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, comes back. The view is then
    // attached by hand, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.new_row_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRowInsertBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one id variable, so a break leaves it set to the view that failed. For
    // example, if row_insert_date (the fifth) is missing, the first four are found, id equals
    // R.id.row_insert_date, and the last three IDs are never searched.
    missingId: {
      id = R.id.insert_bottom_container;
      ImageView insertBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (insertBottomContainer == null) {
        break missingId;
      }

      id = R.id.row_insert_archive;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class under this ID fails here with ClassCastException, not through the
      // missing-ID path.
      TVFontSoleSansNumber_Bold rowInsertArchive = ViewBindings.findChildViewById(rootView, id);
      if (rowInsertArchive == null) {
        break missingId;
      }

      id = R.id.row_insert_archive_mask;
      ImageView rowInsertArchiveMask = ViewBindings.findChildViewById(rootView, id);
      if (rowInsertArchiveMask == null) {
        break missingId;
      }

      id = R.id.row_insert_black;
      ImageView rowInsertBlack = ViewBindings.findChildViewById(rootView, id);
      if (rowInsertBlack == null) {
        break missingId;
      }

      id = R.id.row_insert_date;
      TVFontSoleSansNumber_Regular rowInsertDate = ViewBindings.findChildViewById(rootView, id);
      if (rowInsertDate == null) {
        break missingId;
      }

      id = R.id.row_insert_placeholder;
      ImageView rowInsertPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rowInsertPlaceholder == null) {
        break missingId;
      }

      id = R.id.row_insert_placeholder_mask;
      ImageView rowInsertPlaceholderMask = ViewBindings.findChildViewById(rootView, id);
      if (rowInsertPlaceholderMask == null) {
        break missingId;
      }

      id = R.id.row_insert_title;
      TVFontSoleSansNumber_Bold rowInsertTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowInsertTitle == null) {
        break missingId;
      }

      // This is reached only when all eight views are non-null. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new NewRowInsertBinding((ConstraintLayout) rootView, insertBottomContainer,
          rowInsertArchive, rowInsertArchiveMask, rowInsertBlack, rowInsertDate,
          rowInsertPlaceholder, rowInsertPlaceholderMask, rowInsertTitle);
    }
    // The resource name (package:id/entry) of the first ID not found is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
