/*
 * Maps the new_landing_story layout to typed fields: a background image, a story image and a title
 * of the project's TVFontSoleSansNumber_Medium class. Both inflate overloads end in bind, which
 * looks up the three ids in order. bind returns an instance only when all three are present and
 * otherwise throws, naming the first one missing.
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
import it.taldelix.android.views.TVFontSoleSansNumber_Medium;

public final class NewLandingStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView landingStoryBackground;

  @NonNull
  public final ImageView landingStoryImage;

  @NonNull
  public final TVFontSoleSansNumber_Medium landingStoryTitle;

  private NewLandingStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView landingStoryBackground, @NonNull ImageView landingStoryImage,
      @NonNull TVFontSoleSansNumber_Medium landingStoryTitle) {
    // Stores the views exactly as bind found them; every value here has already passed its null
    // check.
    this.rootView = rootView;
    this.landingStoryBackground = landingStoryBackground;
    this.landingStoryImage = landingStoryImage;
    this.landingStoryTitle = landingStoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLandingStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached, and the caller adds the returned root
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLandingStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so that `root` is its top view. With attachToParent
    // true, it is added to the parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.new_landing_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLandingStoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.landing_story_background;
      ImageView landingStoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (landingStoryBackground == null) {
        break missingId;
      }

      id = R.id.landing_story_image;
      ImageView landingStoryImage = ViewBindings.findChildViewById(rootView, id);
      if (landingStoryImage == null) {
        break missingId;
      }

      id = R.id.landing_story_title;
      // Cast to the Medium text class on assignment. A mismatched view type here throws
      // ClassCastException instead of the missing-view error below.
      TVFontSoleSansNumber_Medium landingStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingStoryTitle == null) {
        break missingId;
      }

      return new NewLandingStoryBinding((ConstraintLayout) rootView, landingStoryBackground,
          landingStoryImage, landingStoryTitle);
    }
    // Reported only for the first missing child in order: background, then image, then title. A
    // layout missing both images reports only landing_story_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
