/*
 * Gives typed, final access to the children of R.layout.edicola_quotidiano_fragment, among them a
 * carousel scroll view, a details container and two custom font text views. inflate produces the
 * root and hands it to bind. bind looks up seven ids one after another and calls the private
 * constructor only when all are present with the declared types. Failure ends in a
 * NullPointerException carrying the resource name of the first absent id.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Bold;

public final class EdicolaQuotidianoFragmentBinding implements ViewBinding {
  /**
   * This is the ConstraintLayout root; getRoot returns this exact view, which callers attach or
   * return as the content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView archiveLink;

  /**
   * Only the reference is stored; bind sets no adapter or item transform on the carousel.
   */
  @NonNull
  public final DiscreteScrollView carousel;

  @NonNull
  public final LinearLayout containerDetails;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TVFontSoleSerifHeadline_Bold newLandingGreeting;

  @NonNull
  public final TVFontSoleSansNumber_Regular newLandingGreetingDate;

  @NonNull
  public final View view;

  /**
   * Private, so bind's checks always run before an instance exists.
   */
  private EdicolaQuotidianoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView archiveLink, @NonNull DiscreteScrollView carousel,
      @NonNull LinearLayout containerDetails, @NonNull Guideline guideline,
      @NonNull TVFontSoleSerifHeadline_Bold newLandingGreeting,
      @NonNull TVFontSoleSansNumber_Regular newLandingGreetingDate, @NonNull View view) {
    this.rootView = rootView;
    this.archiveLink = archiveLink;
    this.carousel = carousel;
    this.containerDetails = containerDetails;
    this.guideline = guideline;
    this.newLandingGreeting = newLandingGreeting;
    this.newLandingGreetingDate = newLandingGreetingDate;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdicolaQuotidianoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and its layout_ attributes get no
    // parent-derived params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdicolaQuotidianoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is done separately below, so bind
    // always sees the layout root.
    View root = inflater.inflate(R.layout.edicola_quotidiano_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdicolaQuotidianoFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.archive_link;
      // The assignment casts the result, so a view with this id that is not an AppCompatImageView
      // throws ClassCastException.
      AppCompatImageView archiveLink = ViewBindings.findChildViewById(rootView, id);
      if (archiveLink == null) {
        break missingId;
      }

      id = R.id.carousel;
      DiscreteScrollView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.containerDetails;
      LinearLayout containerDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerDetails == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.new_landing_greeting;
      TVFontSoleSerifHeadline_Bold newLandingGreeting = ViewBindings.findChildViewById(rootView, id);
      if (newLandingGreeting == null) {
        break missingId;
      }

      id = R.id.new_landing_greeting_date;
      TVFontSoleSansNumber_Regular newLandingGreetingDate = ViewBindings.findChildViewById(rootView, id);
      if (newLandingGreetingDate == null) {
        break missingId;
      }

      id = R.id.view;
      // Declared as plain View, so this lookup fails only if the id is absent.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new EdicolaQuotidianoFragmentBinding((ConstraintLayout) rootView, archiveLink,
          carousel, containerDetails, guideline, newLandingGreeting, newLandingGreetingDate, view);
    }
    // Reached only by break, so id is the failed lookup. For example, a layout missing only the
    // carousel gives a message ending in id/carousel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
