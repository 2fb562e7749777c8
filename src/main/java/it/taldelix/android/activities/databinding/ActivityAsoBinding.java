/*
 * Holds typed references to the ten required children of the activity_aso layout, found below a
 * ConstraintLayout root. The inflate overloads build the view tree and hand it to bind, which is
 * the one place that checks every child and builds the object; a caller with an existing tree can
 * call bind directly. Once built, the fields are final, so the references stay tied to the tree
 * they were found in.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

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

public final class ActivityAsoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontSoleSerifHeadline_Medium TVFontSoleSerifHeadlineMedium;

  @NonNull
  public final TVFontSoleSansNumber_Regular afterValuateText;

  @NonNull
  public final TVFontSoleSansNumber_Regular asoMessage;

  @NonNull
  public final TVFontSoleSansNumber_Bold buttonSend;

  @NonNull
  public final TVFontSoleSansNumber_Bold buttonTorna;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  @NonNull
  public final TVFontIcomoon iconLogo;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityAsoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSerifHeadline_Medium TVFontSoleSerifHeadlineMedium,
      @NonNull TVFontSoleSansNumber_Regular afterValuateText,
      @NonNull TVFontSoleSansNumber_Regular asoMessage,
      @NonNull TVFontSoleSansNumber_Bold buttonSend, @NonNull TVFontSoleSansNumber_Bold buttonTorna,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout firstConstraintLayout,
      @NonNull TVFontIcomoon iconLogo, @NonNull RatingBar ratingBar,
      @NonNull ConstraintLayout secondConstraintLayout) {
    this.rootView = rootView;
    this.TVFontSoleSerifHeadlineMedium = TVFontSoleSerifHeadlineMedium;
    this.afterValuateText = afterValuateText;
    this.asoMessage = asoMessage;
    this.buttonSend = buttonSend;
    this.buttonTorna = buttonTorna;
    this.closeButton = closeButton;
    this.firstConstraintLayout = firstConstraintLayout;
    this.iconLogo = iconLogo;
    this.ratingBar = ratingBar;
    this.secondConstraintLayout = secondConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAsoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the inflated root gets no layout params from a container
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_aso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAsoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each failed lookup records its id and breaks out to the error path below;
    // passing every check reaches the return, so the exception code runs only on a miss.
    missingId: {
      // Lookups run in field order, which decides the reported id: if both asoMessage and
      // ratingBar are absent, the message names asoMessage because it is checked third and
      // ratingBar ninth.
      TVFontSoleSerifHeadline_Medium TVFontSoleSerifHeadlineMedium = ViewBindings.findChildViewById(rootView, R.id.TVFontSoleSerifHeadline_Medium);
      if (TVFontSoleSerifHeadlineMedium == null) {
        id = R.id.TVFontSoleSerifHeadline_Medium;
        break missingId;
      }

      TVFontSoleSansNumber_Regular afterValuateText = ViewBindings.findChildViewById(rootView, R.id.afterValuateText);
      if (afterValuateText == null) {
        id = R.id.afterValuateText;
        break missingId;
      }

      TVFontSoleSansNumber_Regular asoMessage = ViewBindings.findChildViewById(rootView, R.id.asoMessage);
      if (asoMessage == null) {
        id = R.id.asoMessage;
        break missingId;
      }

      TVFontSoleSansNumber_Bold buttonSend = ViewBindings.findChildViewById(rootView, R.id.button_send);
      if (buttonSend == null) {
        id = R.id.button_send;
        break missingId;
      }

      TVFontSoleSansNumber_Bold buttonTorna = ViewBindings.findChildViewById(rootView, R.id.button_torna);
      if (buttonTorna == null) {
        id = R.id.button_torna;
        break missingId;
      }

      // closeButton, firstConstraintLayout, iconLogo and secondConstraintLayout use the same id
      // names as in ActivityMarketingBinding, so they resolve to the same ints, but the search
      // stays below this rootView and never picks up views from the other layout.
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

      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.ratingBar);
      if (ratingBar == null) {
        id = R.id.ratingBar;
        break missingId;
      }

      ConstraintLayout secondConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.secondConstraintLayout);
      if (secondConstraintLayout == null) {
        id = R.id.secondConstraintLayout;
        break missingId;
      }

      // The cast assumes the top element is a ConstraintLayout; a view of another type passed to
      // bind fails here with ClassCastException, after all children were found.
      return new ActivityAsoBinding((ConstraintLayout) rootView, TVFontSoleSerifHeadlineMedium,
          afterValuateText, asoMessage, buttonSend, buttonTorna, closeButton,
          firstConstraintLayout, iconLogo, ratingBar, secondConstraintLayout);
    }
    // getResourceName gives the full package:type/name form, so the message identifies which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
