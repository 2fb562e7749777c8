/*
 * Gives typed access to the views of the register_step_2 layout, so callers do not have to look
 * them up one by one. The inflate overloads inflate the layout, optionally add it to a parent, and
 * pass its root to bind. bind looks up each required child by resource ID and passes the results
 * to the private constructor. Because bind throws as soon as one ID is absent, every public field
 * of a built instance is non-null. getRoot returns the same ConstraintLayout that bind received.
 * Every field is final, so nothing is reassigned after construction.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

/**
 * Only bind can build an instance, because the constructor is private. A binding therefore always
 * wraps a view tree in which every ID below was found.
 */
public final class RegisterStep2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, as ViewBinding requires. bind casts the view it is given to
   * ConstraintLayout, so a root of another class fails there before this field is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Regular backTostep1Button;

  @NonNull
  public final TVFontSoleSansNumber_Regular continueButtonStep2;

  /**
   * A ConstraintLayout Guideline only positions other views and draws nothing, yet bind still
   * treats it as required like any other field.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TVFontSoleSansNumber_Regular labelPrivacyFirstShort;

  @NonNull
  public final TVFontSoleSansNumber_Bold labelPrivacyFirstTitle;

  @NonNull
  public final TVFontSoleSansNumber_Regular labelPrivacyFourthShort;

  @NonNull
  public final TVFontSoleSansNumber_Regular labelPrivacySecondShort;

  @NonNull
  public final TVFontSoleSansNumber_Bold labelPrivacySecondTitle;

  @NonNull
  public final TVFontSoleSansNumber_Regular labelPrivacySubtitle;

  @NonNull
  public final TVFontSoleSansNumber_Regular labelPrivacySubtitle2;

  @NonNull
  public final TVFontSoleSansNumber_Regular labelPrivacyThirdShort;

  @NonNull
  public final TVFontSoleSansNumber_Bold labelPrivacyThirdTitle;

  @NonNull
  public final TVFontSoleSansNumber_Bold labelPrivacyTitle;

  /**
   * The arrow, button-detail, detail and error fields share the suffixes 1 to 3. Nothing in this
   * class links them to each other or to the radio buttons, so any pairing comes from the layout
   * and the code that uses these fields.
   */
  @NonNull
  public final ImageView privacyArrowDetail1;

  @NonNull
  public final ImageView privacyArrowDetail2;

  @NonNull
  public final ImageView privacyArrowDetail3;

  @NonNull
  public final LinearLayout privacyButtonDetail1;

  @NonNull
  public final LinearLayout privacyButtonDetail2;

  @NonNull
  public final LinearLayout privacyButtonDetail3;

  @NonNull
  public final TVFontSoleSansNumber_Regular privacyDetail1;

  @NonNull
  public final TVFontSoleSansNumber_Regular privacyDetail2;

  @NonNull
  public final TVFontSoleSansNumber_Regular privacyDetail3;

  @NonNull
  public final TVFontSoleSansNumber_Regular privacyTextError1;

  @NonNull
  public final TVFontSoleSansNumber_Regular privacyTextError2;

  @NonNull
  public final TVFontSoleSansNumber_Regular privacyTextError3;

  /**
   * Two RadioButtons exist per suffix, one of them ending in Denied. bind looks each one up by its
   * own ID, so it does not check which RadioGroup holds which button.
   */
  @NonNull
  public final RadioButton radioButtonPrivacy1;

  @NonNull
  public final RadioButton radioButtonPrivacy1Denied;

  @NonNull
  public final RadioButton radioButtonPrivacy2;

  @NonNull
  public final RadioButton radioButtonPrivacy2Denied;

  @NonNull
  public final RadioButton radioButtonPrivacy3;

  @NonNull
  public final RadioButton radioButtonPrivacy3Denied;

  /**
   * The three RadioGroups are found by their own IDs, independently of the buttons. Their children
   * come from the layout hierarchy, not from this class.
   */
  @NonNull
  public final RadioGroup radioGroupPrivacyFirst;

  @NonNull
  public final RadioGroup radioGroupPrivacySecond;

  @NonNull
  public final RadioGroup radioGroupPrivacyThird;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies bind.
   */
  @NonNull
  public final View view23;

  /**
   * Many parameters share a type, so the argument order in bind must match this list exactly.
   * Swapping two TVFontSoleSansNumber_Regular arguments would still compile but would put the
   * wrong views into the fields.
   */
  private RegisterStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Regular backTostep1Button,
      @NonNull TVFontSoleSansNumber_Regular continueButtonStep2, @NonNull Guideline guideline5,
      @NonNull TVFontSoleSansNumber_Regular labelPrivacyFirstShort,
      @NonNull TVFontSoleSansNumber_Bold labelPrivacyFirstTitle,
      @NonNull TVFontSoleSansNumber_Regular labelPrivacyFourthShort,
      @NonNull TVFontSoleSansNumber_Regular labelPrivacySecondShort,
      @NonNull TVFontSoleSansNumber_Bold labelPrivacySecondTitle,
      @NonNull TVFontSoleSansNumber_Regular labelPrivacySubtitle,
      @NonNull TVFontSoleSansNumber_Regular labelPrivacySubtitle2,
      @NonNull TVFontSoleSansNumber_Regular labelPrivacyThirdShort,
      @NonNull TVFontSoleSansNumber_Bold labelPrivacyThirdTitle,
      @NonNull TVFontSoleSansNumber_Bold labelPrivacyTitle,
      @NonNull ImageView privacyArrowDetail1, @NonNull ImageView privacyArrowDetail2,
      @NonNull ImageView privacyArrowDetail3, @NonNull LinearLayout privacyButtonDetail1,
      @NonNull LinearLayout privacyButtonDetail2, @NonNull LinearLayout privacyButtonDetail3,
      @NonNull TVFontSoleSansNumber_Regular privacyDetail1,
      @NonNull TVFontSoleSansNumber_Regular privacyDetail2,
      @NonNull TVFontSoleSansNumber_Regular privacyDetail3,
      @NonNull TVFontSoleSansNumber_Regular privacyTextError1,
      @NonNull TVFontSoleSansNumber_Regular privacyTextError2,
      @NonNull TVFontSoleSansNumber_Regular privacyTextError3,
      @NonNull RadioButton radioButtonPrivacy1, @NonNull RadioButton radioButtonPrivacy1Denied,
      @NonNull RadioButton radioButtonPrivacy2, @NonNull RadioButton radioButtonPrivacy2Denied,
      @NonNull RadioButton radioButtonPrivacy3, @NonNull RadioButton radioButtonPrivacy3Denied,
      @NonNull RadioGroup radioGroupPrivacyFirst, @NonNull RadioGroup radioGroupPrivacySecond,
      @NonNull RadioGroup radioGroupPrivacyThird, @NonNull View view23) {
    this.rootView = rootView;
    this.backTostep1Button = backTostep1Button;
    this.continueButtonStep2 = continueButtonStep2;
    this.guideline5 = guideline5;
    this.labelPrivacyFirstShort = labelPrivacyFirstShort;
    this.labelPrivacyFirstTitle = labelPrivacyFirstTitle;
    this.labelPrivacyFourthShort = labelPrivacyFourthShort;
    this.labelPrivacySecondShort = labelPrivacySecondShort;
    this.labelPrivacySecondTitle = labelPrivacySecondTitle;
    this.labelPrivacySubtitle = labelPrivacySubtitle;
    this.labelPrivacySubtitle2 = labelPrivacySubtitle2;
    this.labelPrivacyThirdShort = labelPrivacyThirdShort;
    this.labelPrivacyThirdTitle = labelPrivacyThirdTitle;
    this.labelPrivacyTitle = labelPrivacyTitle;
    this.privacyArrowDetail1 = privacyArrowDetail1;
    this.privacyArrowDetail2 = privacyArrowDetail2;
    this.privacyArrowDetail3 = privacyArrowDetail3;
    this.privacyButtonDetail1 = privacyButtonDetail1;
    this.privacyButtonDetail2 = privacyButtonDetail2;
    this.privacyButtonDetail3 = privacyButtonDetail3;
    this.privacyDetail1 = privacyDetail1;
    this.privacyDetail2 = privacyDetail2;
    this.privacyDetail3 = privacyDetail3;
    this.privacyTextError1 = privacyTextError1;
    this.privacyTextError2 = privacyTextError2;
    this.privacyTextError3 = privacyTextError3;
    this.radioButtonPrivacy1 = radioButtonPrivacy1;
    this.radioButtonPrivacy1Denied = radioButtonPrivacy1Denied;
    this.radioButtonPrivacy2 = radioButtonPrivacy2;
    this.radioButtonPrivacy2Denied = radioButtonPrivacy2Denied;
    this.radioButtonPrivacy3 = radioButtonPrivacy3;
    this.radioButtonPrivacy3Denied = radioButtonPrivacy3Denied;
    this.radioGroupPrivacyFirst = radioGroupPrivacyFirst;
    this.radioGroupPrivacySecond = radioGroupPrivacySecond;
    this.radioGroupPrivacyThird = radioGroupPrivacyThird;
    this.view23 = view23;
  }

  /**
   * Returns the view bind was given rather than a new inflation, so repeated calls return the same
   * object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, the root's own layout
   * attributes are not turned into LayoutParams until the caller adds the root somewhere.
   */
  @NonNull
  public static RegisterStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the root's LayoutParams during inflation, and attaching is done
   * separately with addView. When attachToParent is true, parent must be non-null, because addView
   * is called on it.
   */
  @NonNull
  public static RegisterStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself. With true it would return parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.register_step_2, parent, false);
    // addView appends the root as the last child of parent, using the LayoutParams created during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one built by inflate. Each ID is searched for
   * among the descendants of rootView, in a fixed order. For example, if every view before
   * label_privacy_subtitle is found but that one is absent, id holds R.id.label_privacy_subtitle
   * at the break, and the exception message names that resource.
   */
  @NonNull
  public static RegisterStep2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Reaching the return
    // inside it means all 35 lookups succeeded.
    missingId: {
      // id is assigned before each lookup so that, at a break, it names the view that failed.
      // Moving the assignment after the null check would report the previous ID instead.
      id = R.id.back_tostep1_button;
      // The result type is inferred from the variable. A view of a different class carrying this
      // ID therefore raises ClassCastException here instead of returning null.
      TVFontSoleSansNumber_Regular backTostep1Button = ViewBindings.findChildViewById(rootView, id);
      if (backTostep1Button == null) {
        break missingId;
      }

      id = R.id.continue_button_step2;
      TVFontSoleSansNumber_Regular continueButtonStep2 = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonStep2 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.label_privacy_first_short;
      TVFontSoleSansNumber_Regular labelPrivacyFirstShort = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivacyFirstShort == null) {
        break missingId;
      }

      id = R.id.label_privacy_first_title;
      TVFontSoleSansNumber_Bold labelPrivacyFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivacyFirstTitle == null) {
        break missingId;
      }

      id = R.id.label_privacy_fourth_short;
      TVFontSoleSansNumber_Regular labelPrivacyFourthShort = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivacyFourthShort == null) {
        break missingId;
      }

      id = R.id.label_privacy_second_short;
      TVFontSoleSansNumber_Regular labelPrivacySecondShort = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivacySecondShort == null) {
        break missingId;
      }

      id = R.id.label_privacy_second_title;
      TVFontSoleSansNumber_Bold labelPrivacySecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivacySecondTitle == null) {
        break missingId;
      }

      id = R.id.label_privacy_subtitle;
      TVFontSoleSansNumber_Regular labelPrivacySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivacySubtitle == null) {
        break missingId;
      }

      id = R.id.label_privacy_subtitle2;
      TVFontSoleSansNumber_Regular labelPrivacySubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivacySubtitle2 == null) {
        break missingId;
      }

      id = R.id.label_privacy_third_short;
      TVFontSoleSansNumber_Regular labelPrivacyThirdShort = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivacyThirdShort == null) {
        break missingId;
      }

      id = R.id.label_privacy_third_title;
      TVFontSoleSansNumber_Bold labelPrivacyThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivacyThirdTitle == null) {
        break missingId;
      }

      id = R.id.label_privacy_title;
      TVFontSoleSansNumber_Bold labelPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.privacyArrowDetail1;
      ImageView privacyArrowDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (privacyArrowDetail1 == null) {
        break missingId;
      }

      id = R.id.privacyArrowDetail2;
      ImageView privacyArrowDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (privacyArrowDetail2 == null) {
        break missingId;
      }

      id = R.id.privacyArrowDetail3;
      ImageView privacyArrowDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (privacyArrowDetail3 == null) {
        break missingId;
      }

      id = R.id.privacyButtonDetail1;
      LinearLayout privacyButtonDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (privacyButtonDetail1 == null) {
        break missingId;
      }

      id = R.id.privacyButtonDetail2;
      LinearLayout privacyButtonDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (privacyButtonDetail2 == null) {
        break missingId;
      }

      id = R.id.privacyButtonDetail3;
      LinearLayout privacyButtonDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (privacyButtonDetail3 == null) {
        break missingId;
      }

      id = R.id.privacyDetail1;
      TVFontSoleSansNumber_Regular privacyDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (privacyDetail1 == null) {
        break missingId;
      }

      id = R.id.privacyDetail2;
      TVFontSoleSansNumber_Regular privacyDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (privacyDetail2 == null) {
        break missingId;
      }

      id = R.id.privacyDetail3;
      TVFontSoleSansNumber_Regular privacyDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (privacyDetail3 == null) {
        break missingId;
      }

      id = R.id.privacyTextError1;
      TVFontSoleSansNumber_Regular privacyTextError1 = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextError1 == null) {
        break missingId;
      }

      id = R.id.privacyTextError2;
      TVFontSoleSansNumber_Regular privacyTextError2 = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextError2 == null) {
        break missingId;
      }

      id = R.id.privacyTextError3;
      TVFontSoleSansNumber_Regular privacyTextError3 = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextError3 == null) {
        break missingId;
      }

      id = R.id.radioButtonPrivacy1;
      RadioButton radioButtonPrivacy1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrivacy1 == null) {
        break missingId;
      }

      id = R.id.radioButtonPrivacy1Denied;
      RadioButton radioButtonPrivacy1Denied = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrivacy1Denied == null) {
        break missingId;
      }

      id = R.id.radioButtonPrivacy2;
      RadioButton radioButtonPrivacy2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrivacy2 == null) {
        break missingId;
      }

      id = R.id.radioButtonPrivacy2Denied;
      RadioButton radioButtonPrivacy2Denied = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrivacy2Denied == null) {
        break missingId;
      }

      id = R.id.radioButtonPrivacy3;
      RadioButton radioButtonPrivacy3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrivacy3 == null) {
        break missingId;
      }

      id = R.id.radioButtonPrivacy3Denied;
      RadioButton radioButtonPrivacy3Denied = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrivacy3Denied == null) {
        break missingId;
      }

      // The R.id names mix snake_case and camelCase, while every field uses camelCase, so a field
      // name does not always match its ID text in the layout.
      id = R.id.radio_group_privacy_first;
      RadioGroup radioGroupPrivacyFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPrivacyFirst == null) {
        break missingId;
      }

      id = R.id.radio_group_privacy_second;
      RadioGroup radioGroupPrivacySecond = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPrivacySecond == null) {
        break missingId;
      }

      id = R.id.radio_group_privacy_third;
      RadioGroup radioGroupPrivacyThird = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPrivacyThird == null) {
        break missingId;
      }

      id = R.id.view23;
      View view23 = ViewBindings.findChildViewById(rootView, id);
      if (view23 == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root that is not a ConstraintLayout still
      // fails here with ClassCastException.
      return new RegisterStep2Binding((ConstraintLayout) rootView, backTostep1Button,
          continueButtonStep2, guideline5, labelPrivacyFirstShort, labelPrivacyFirstTitle,
          labelPrivacyFourthShort, labelPrivacySecondShort, labelPrivacySecondTitle,
          labelPrivacySubtitle, labelPrivacySubtitle2, labelPrivacyThirdShort, labelPrivacyThirdTitle,
          labelPrivacyTitle, privacyArrowDetail1, privacyArrowDetail2, privacyArrowDetail3,
          privacyButtonDetail1, privacyButtonDetail2, privacyButtonDetail3, privacyDetail1,
          privacyDetail2, privacyDetail3, privacyTextError1, privacyTextError2, privacyTextError3,
          radioButtonPrivacy1, radioButtonPrivacy1Denied, radioButtonPrivacy2,
          radioButtonPrivacy2Denied, radioButtonPrivacy3, radioButtonPrivacy3Denied,
          radioGroupPrivacyFirst, radioGroupPrivacySecond, radioGroupPrivacyThird, view23);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
