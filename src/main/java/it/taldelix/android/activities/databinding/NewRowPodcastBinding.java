/*
 * Binds the new_row_podcast layout, whose ConstraintLayout root holds five children. These are
 * three text views of the TVFontSoleSansNumber types, a Material ShapeableImageView and an
 * ImageView. Both inflate overloads inflate the layout and delegate to bind. bind resolves the
 * children one by one and throws NullPointerException naming the first missing ID. An instance
 * therefore exists only when every field holds a view of its declared class.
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

import com.google.android.material.imageview.ShapeableImageView;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Medium;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class NewRowPodcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Regular rowPodcastDate;

  @NonNull
  public final TVFontSoleSansNumber_Medium rowPodcastDescription;

  @NonNull
  public final ShapeableImageView rowPodcastPlaceholder;

  @NonNull
  public final ImageView rowPodcastPlay;

  @NonNull
  public final TVFontSoleSansNumber_Bold rowPodcastTitle;

  /**
   * The constructor is private and performs no checks. bind is the only path to it, and bind has
   * already verified every view.
   */
  private NewRowPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Regular rowPodcastDate,
      @NonNull TVFontSoleSansNumber_Medium rowPodcastDescription,
      @NonNull ShapeableImageView rowPodcastPlaceholder, @NonNull ImageView rowPodcastPlay,
      @NonNull TVFontSoleSansNumber_Bold rowPodcastTitle) {
    this.rootView = rootView;
    this.rowPodcastDate = rowPodcastDate;
    this.rowPodcastDescription = rowPodcastDescription;
    this.rowPodcastPlaceholder = rowPodcastPlaceholder;
    this.rowPodcastPlay = rowPodcastPlay;
    this.rowPodcastTitle = rowPodcastTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRowPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRowPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The addView below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.new_row_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRowPodcastBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order date, description, placeholder, play, title. For example, if
    // row_podcast_placeholder is missing, date and description are found, id holds
    // R.id.row_podcast_placeholder at the break, and play and title are never searched.
    missingId: {
      id = R.id.row_podcast_date;
      TVFontSoleSansNumber_Regular rowPodcastDate = ViewBindings.findChildViewById(rootView, id);
      if (rowPodcastDate == null) {
        break missingId;
      }

      id = R.id.row_podcast_description;
      TVFontSoleSansNumber_Medium rowPodcastDescription = ViewBindings.findChildViewById(rootView, id);
      if (rowPodcastDescription == null) {
        break missingId;
      }

      id = R.id.row_podcast_placeholder;
      ShapeableImageView rowPodcastPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rowPodcastPlaceholder == null) {
        break missingId;
      }

      // The ID has a double underscore, row_podcast__play, but the field name is still
      // rowPodcastPlay. Renaming the ID in the layout must be matched here.
      id = R.id.row_podcast__play;
      ImageView rowPodcastPlay = ViewBindings.findChildViewById(rootView, id);
      if (rowPodcastPlay == null) {
        break missingId;
      }

      id = R.id.row_podcast_title;
      TVFontSoleSansNumber_Bold rowPodcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowPodcastTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new NewRowPodcastBinding((ConstraintLayout) rootView, rowPodcastDate,
          rowPodcastDescription, rowPodcastPlaceholder, rowPodcastPlay, rowPodcastTitle);
    }
    // The full resource name of the first ID not found, of the form package:id/entry, is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
