/*
 * Provides typed access to the five children of the new_landing_top_podcast_item layout:
 * background, cover and play images, plus a description and a title of the project's
 * TVFontSoleSansNumber_Medium and TVFontSoleSansNumber_Bold classes. Creation runs from inflate to
 * bind and then to the private constructor. bind checks each id in order and stops at the first
 * absent one, reporting its resource name in a NullPointerException.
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
import it.taldelix.android.views.TVFontSoleSansNumber_Medium;

public final class NewLandingTopPodcastItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView landingTopPodcastBackground;

  @NonNull
  public final TVFontSoleSansNumber_Medium landingTopPodcastDescription;

  @NonNull
  public final ImageView landingTopPodcastImage;

  @NonNull
  public final ImageView landingTopPodcastPlay;

  @NonNull
  public final TVFontSoleSansNumber_Bold landingTopPodcastTitle;

  private NewLandingTopPodcastItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView landingTopPodcastBackground,
      @NonNull TVFontSoleSansNumber_Medium landingTopPodcastDescription,
      @NonNull ImageView landingTopPodcastImage, @NonNull ImageView landingTopPodcastPlay,
      @NonNull TVFontSoleSansNumber_Bold landingTopPodcastTitle) {
    this.rootView = rootView;
    this.landingTopPodcastBackground = landingTopPodcastBackground;
    this.landingTopPodcastDescription = landingTopPodcastDescription;
    this.landingTopPodcastImage = landingTopPodcastImage;
    this.landingTopPodcastPlay = landingTopPodcastPlay;
    this.landingTopPodcastTitle = landingTopPodcastTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLandingTopPodcastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent until the caller adds it, as a list adapter would
    // when handing the view to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLandingTopPodcastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the item root, not the
    // parent. The parent only supplies layout parameters; adding the view is done below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.new_landing_top_podcast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLandingTopPodcastItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.landing_top_podcast_background;
      ImageView landingTopPodcastBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingTopPodcastBackground == null) {
        break missingId;
      }

      id = R.id.landing_top_podcast_description;
      TVFontSoleSansNumber_Medium landingTopPodcastDescription = ViewBindings.findChildViewById(rootView, id);
      if (landingTopPodcastDescription == null) {
        break missingId;
      }

      id = R.id.landing_top_podcast_image;
      ImageView landingTopPodcastImage = ViewBindings.findChildViewById(rootView, id);
      if (landingTopPodcastImage == null) {
        break missingId;
      }

      id = R.id.landing_top_podcast_play;
      // A lookup that finds nothing leaves id at landing_top_podcast_play, and the break carries
      // that value to the message below.
      ImageView landingTopPodcastPlay = ViewBindings.findChildViewById(rootView, id);
      if (landingTopPodcastPlay == null) {
        break missingId;
      }

      id = R.id.landing_top_podcast_title;
      TVFontSoleSansNumber_Bold landingTopPodcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingTopPodcastTitle == null) {
        break missingId;
      }

      return new NewLandingTopPodcastItemBinding((ConstraintLayout) rootView,
          landingTopPodcastBackground, landingTopPodcastDescription, landingTopPodcastImage,
          landingTopPodcastPlay, landingTopPodcastTitle);
    }
    // Only one id is ever reported. If the description and play views were both missing, the
    // message would name landing_top_podcast_description, which is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
