/*
 * Binds the activity_marketing layout, keeping final references to three link buttons, a close
 * image, a logo, a title, a description, an image and two nested constraint layouts. Callers
 * inflate through one of the overloads or pass an existing tree to bind; either way bind is the
 * only caller of the constructor and the only place the ten children are checked. The field,
 * constructor and lookup orders match, so reading one list gives the others.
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
import it.taldelix.android.views.TVFontIcomoon;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Medium;

public final class ActivityMarketingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three link buttons share one type and differ only by id, so swapping their ids in the
   * layout would swap the fields without any error.
   */
  @NonNull
  public final TVFontSoleSansNumber_Bold buttonLink1;

  @NonNull
  public final TVFontSoleSansNumber_Bold buttonLink2;

  @NonNull
  public final TVFontSoleSansNumber_Bold buttonLink3;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  @NonNull
  public final TVFontIcomoon iconLogo;

  @NonNull
  public final TVFontSoleSansNumber_Regular marketingDescription;

  /**
   * An ImageView, unlike the title and description, which use the custom font views.
   */
  @NonNull
  public final ImageView marketingImage;

  @NonNull
  public final TVFontSoleSerifHeadline_Medium marketingTitle;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  private ActivityMarketingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Bold buttonLink1,
      @NonNull TVFontSoleSansNumber_Bold buttonLink2,
      @NonNull TVFontSoleSansNumber_Bold buttonLink3, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout firstConstraintLayout, @NonNull TVFontIcomoon iconLogo,
      @NonNull TVFontSoleSansNumber_Regular marketingDescription,
      @NonNull ImageView marketingImage,
      @NonNull TVFontSoleSerifHeadline_Medium marketingTitle,
      @NonNull ConstraintLayout secondConstraintLayout) {
    this.rootView = rootView;
    this.buttonLink1 = buttonLink1;
    this.buttonLink2 = buttonLink2;
    this.buttonLink3 = buttonLink3;
    this.closeButton = closeButton;
    this.firstConstraintLayout = firstConstraintLayout;
    this.iconLogo = iconLogo;
    this.marketingDescription = marketingDescription;
    this.marketingImage = marketingImage;
    this.marketingTitle = marketingTitle;
    this.secondConstraintLayout = secondConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the caller is left to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so bind always receives the freshly inflated root rather than
    // the parent; the flag is honoured by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing child jumps out of this block with its id recorded: a layout with button_link1 but
    // without button_link2 fails on the second check and reports button_link2.
    missingId: {
      TVFontSoleSansNumber_Bold buttonLink1 = ViewBindings.findChildViewById(rootView, R.id.button_link1);
      if (buttonLink1 == null) {
        id = R.id.button_link1;
        break missingId;
      }

      TVFontSoleSansNumber_Bold buttonLink2 = ViewBindings.findChildViewById(rootView, R.id.button_link2);
      if (buttonLink2 == null) {
        id = R.id.button_link2;
        break missingId;
      }

      TVFontSoleSansNumber_Bold buttonLink3 = ViewBindings.findChildViewById(rootView, R.id.button_link3);
      if (buttonLink3 == null) {
        id = R.id.button_link3;
        break missingId;
      }

      // These four ids also occur in ActivityAsoBinding; lookups are confined to this rootView, so
      // each binding sees only its own tree.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
      if (closeButton == null) {
        id = R.id.closeButton;
        break missingId;
      }

      ConstraintLayout firstConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.firstConstraintLayout);
      if (firstConstraintLayout == null) {
        id = R.id.firstConstraintLayout;
        break missingId;
      }

      TVFontIcomoon iconLogo = ViewBindings.findChildViewById(rootView, R.id.iconLogo);
      if (iconLogo == null) {
        id = R.id.iconLogo;
        break missingId;
      }

      TVFontSoleSansNumber_Regular marketingDescription = ViewBindings.findChildViewById(rootView, R.id.marketing_description);
      if (marketingDescription == null) {
        id = R.id.marketing_description;
        break missingId;
      }

      ImageView marketingImage = ViewBindings.findChildViewById(rootView, R.id.marketing_image);
      if (marketingImage == null) {
        id = R.id.marketing_image;
        break missingId;
      }

      // marketing_title is the only child typed as the headline font view; the result is checked
      // against that type on assignment, so a different view class under this id would fail here.
      TVFontSoleSerifHeadline_Medium marketingTitle = ViewBindings.findChildViewById(rootView, R.id.marketing_title);
      if (marketingTitle == null) {
        id = R.id.marketing_title;
        break missingId;
      }

      ConstraintLayout secondConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.secondConstraintLayout);
      if (secondConstraintLayout == null) {
        id = R.id.secondConstraintLayout;
        break missingId;
      }

      // Cast to ConstraintLayout: a root of another type fails here with ClassCastException, after
      // all lookups passed.
      return new ActivityMarketingBinding((ConstraintLayout) rootView, buttonLink1, buttonLink2,
          buttonLink3, closeButton, firstConstraintLayout, iconLogo, marketingDescription,
          marketingImage, marketingTitle, secondConstraintLayout);
    }
    // Only the error path reaches this; the full resource name makes the message point to the
    // exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
