/*
 * Makes the views of the fragment_profile_main layout available as typed public fields, so callers
 * reach each widget without looking it up again. A binding comes from one of the static factories.
 * The inflate overloads build the view tree with the given LayoutInflater and pass its root to
 * bind, while bind on its own wraps a tree that already exists. bind looks up each listed id under
 * the root and rejects the tree if a required view is absent. It then passes the results, in a
 * fixed positional order, to the private constructor, which just stores them in final fields.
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

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

/**
 * Implements the ViewBinding contract, whose single method getRoot returns the layout's root.
 * Every other public field holds a reference to a view found inside that root. The references are
 * final, so a binding keeps the views present when bind ran; views added or replaced later are not
 * seen through it.
 */
public final class FragmentProfileMainBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It is the same object that was passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Bold TVFontSoleSansBold3;

  @NonNull
  public final TVFontSoleSansNumber_Bold TVFontSoleSansBold4;

  /**
   * Typed as plain View, unlike its neighbours of similar name, so the assignment in bind checks
   * nothing beyond View. A caller needing text methods has to cast it first.
   */
  @NonNull
  public final View TVFontSoleSerifTextRegular1;

  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular10;

  @NonNull
  public final View TVFontSoleSerifTextRegular11;

  @NonNull
  public final View TVFontSoleSerifTextRegular12;

  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular13;

  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular14;

  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular15;

  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular16;

  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular17;

  /**
   * The id TVFontSoleSerifText_Regular171 is looked up separately from
   * TVFontSoleSerifText_Regular17; the two fields are distinct views and are not interchangeable.
   */
  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular171;

  /**
   * Nullable because bind stores the lookup result without checking it. When the inflated tree has
   * no view with this id, the field is null and callers must test it before use.
   */
  @Nullable
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular18;

  @Nullable
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular19;

  @NonNull
  public final View TVFontSoleSerifTextRegular2;

  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular3;

  /**
   * Optional in the same way as TVFontSoleSerifTextRegular18, although its neighbours 3 and 5 are
   * required, so numbering says nothing about whether a field can be null.
   */
  @Nullable
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular4;

  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular5;

  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular6;

  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular7;

  @NonNull
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular8;

  @Nullable
  public final TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular9;

  /**
   * Field names follow the ids with underscores dropped and the next letter capitalised. For
   * example, abbonati_button becomes abbonatiButton and TVFontSoleSans_Bold3 becomes
   * TVFontSoleSansBold3.
   */
  @NonNull
  public final TVFontSoleSansNumber_Bold abbonatiButton;

  @NonNull
  public final ConstraintLayout accessabilityButton;

  @NonNull
  public final ConstraintLayout accountButton;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final TVFontSoleSansNumber_Regular appVersionTextView;

  @NonNull
  public final ConstraintLayout assistenteButton;

  @NonNull
  public final ConstraintLayout deleteAccountButton;

  @NonNull
  public final ConstraintLayout dispositiviButton;

  @NonNull
  public final ConstraintLayout feedbackButton;

  @NonNull
  public final ConstraintLayout gestisciAbbonamentoSuGoogleplay;

  @NonNull
  public final ConstraintLayout guidaButton;

  /**
   * These guidelines are optional and may be null, while layoutUserLoggedGuideline further down is
   * required.
   */
  @Nullable
  public final Guideline guideline4;

  @Nullable
  public final Guideline guideline6;

  @Nullable
  public final Guideline guideline7;

  /**
   * layoutUserLogged and layoutUserLoggedOut are both required, so a successful bind guarantees
   * both containers exist, whichever of them is currently shown.
   */
  @NonNull
  public final ConstraintLayout layoutUserLogged;

  @NonNull
  public final Guideline layoutUserLoggedGuideline;

  @NonNull
  public final ConstraintLayout layoutUserLoggedOut;

  /**
   * Optional containers, null when absent from the inflated tree. Any view inside them that has
   * its own field is still found, because the lookup searches the whole hierarchy under the root.
   */
  @Nullable
  public final LinearLayout linearLayout13;

  @Nullable
  public final LinearLayout linearLayout14;

  @Nullable
  public final LinearLayout linearLayout15;

  /**
   * Holds a nested binding rather than a view. Views of the included layout are reached through
   * this object, and its root is the view carrying the loadingInclude id.
   */
  @NonNull
  public final LoadingViewBinding loadingInclude;

  @NonNull
  public final TVFontSoleSansNumber_Bold logoutButton;

  @NonNull
  public final ConstraintLayout memoriaLocaleButton;

  @NonNull
  public final ConstraintLayout notificheButton;

  @NonNull
  public final ConstraintLayout paginaInizialeButton;

  @NonNull
  public final TVFontSoleSansNumber_Regular paginaInizialeTitle;

  @NonNull
  public final ConstraintLayout preferencePrivacyButton;

  @NonNull
  public final ConstraintLayout privacyButton;

  @NonNull
  public final ConstraintLayout productButton;

  @NonNull
  public final ConstraintLayout recuperaAbbonamentoButton;

  /**
   * Separators differ in whether they are required: 0, 1, 2, 8, 10, 11, 17 and 18 are nullable,
   * and the others are guaranteed by bind. Check the annotation before dereferencing one.
   */
  @Nullable
  public final View separator0;

  @Nullable
  public final View separator1;

  @Nullable
  public final View separator10;

  @Nullable
  public final View separator11;

  @NonNull
  public final View separator12;

  @NonNull
  public final View separator13;

  @NonNull
  public final View separator14;

  @NonNull
  public final View separator15;

  @NonNull
  public final View separator16;

  @Nullable
  public final View separator17;

  @NonNull
  public final View separator171;

  @Nullable
  public final View separator18;

  @Nullable
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  @NonNull
  public final View separator7;

  @Nullable
  public final View separator8;

  @NonNull
  public final View separator9;

  @NonNull
  public final ConstraintLayout terminiECondizioniButton;

  @NonNull
  public final TVFontSoleSansNumber_Regular usernameTextView;

  @NonNull
  public final ConstraintLayout versioneAppButton;

  /**
   * Private, so bind is the only way to build a binding, and it alone enforces the non-null
   * guarantees. The constructor trusts its arguments and checks none of them.
   */
  private FragmentProfileMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVFontSoleSansNumber_Bold TVFontSoleSansBold3,
      @NonNull TVFontSoleSansNumber_Bold TVFontSoleSansBold4,
      @NonNull View TVFontSoleSerifTextRegular1,
      @NonNull TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular10,
      @NonNull View TVFontSoleSerifTextRegular11, @NonNull View TVFontSoleSerifTextRegular12,
      @NonNull TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular13,
      @NonNull TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular14,
      @NonNull TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular15,
      @NonNull TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular16,
      @NonNull TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular17,
      @NonNull TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular171,
      @Nullable TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular18,
      @Nullable TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular19,
      @NonNull View TVFontSoleSerifTextRegular2,
      @NonNull TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular3,
      @Nullable TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular4,
      @NonNull TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular5,
      @NonNull TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular6,
      @NonNull TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular7,
      @NonNull TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular8,
      @Nullable TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular9,
      @NonNull TVFontSoleSansNumber_Bold abbonatiButton,
      @NonNull ConstraintLayout accessabilityButton, @NonNull ConstraintLayout accountButton,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatImageView appCompatImageView3,
      @NonNull TVFontSoleSansNumber_Regular appVersionTextView,
      @NonNull ConstraintLayout assistenteButton, @NonNull ConstraintLayout deleteAccountButton,
      @NonNull ConstraintLayout dispositiviButton, @NonNull ConstraintLayout feedbackButton,
      @NonNull ConstraintLayout gestisciAbbonamentoSuGoogleplay,
      @NonNull ConstraintLayout guidaButton, @Nullable Guideline guideline4,
      @Nullable Guideline guideline6, @Nullable Guideline guideline7,
      @NonNull ConstraintLayout layoutUserLogged, @NonNull Guideline layoutUserLoggedGuideline,
      @NonNull ConstraintLayout layoutUserLoggedOut, @Nullable LinearLayout linearLayout13,
      @Nullable LinearLayout linearLayout14, @Nullable LinearLayout linearLayout15,
      @NonNull LoadingViewBinding loadingInclude,
      @NonNull TVFontSoleSansNumber_Bold logoutButton,
      @NonNull ConstraintLayout memoriaLocaleButton, @NonNull ConstraintLayout notificheButton,
      @NonNull ConstraintLayout paginaInizialeButton,
      @NonNull TVFontSoleSansNumber_Regular paginaInizialeTitle,
      @NonNull ConstraintLayout preferencePrivacyButton,
      @NonNull ConstraintLayout privacyButton, @NonNull ConstraintLayout productButton,
      @NonNull ConstraintLayout recuperaAbbonamentoButton, @Nullable View separator0,
      @Nullable View separator1, @Nullable View separator10, @Nullable View separator11,
      @NonNull View separator12, @NonNull View separator13, @NonNull View separator14,
      @NonNull View separator15, @NonNull View separator16, @Nullable View separator17,
      @NonNull View separator171, @Nullable View separator18, @Nullable View separator2,
      @NonNull View separator3, @NonNull View separator4, @NonNull View separator5,
      @NonNull View separator6, @NonNull View separator7, @Nullable View separator8,
      @NonNull View separator9, @NonNull ConstraintLayout terminiECondizioniButton,
      @NonNull TVFontSoleSansNumber_Regular usernameTextView,
      @NonNull ConstraintLayout versioneAppButton) {
    // The order of assignments does not matter. The parameter order does, since bind passes
    // arguments positionally and many of them share the types View or ConstraintLayout. Swapping
    // two such arguments still compiles but wires a field to the wrong view.
    this.rootView = rootView;
    this.TVFontSoleSansBold3 = TVFontSoleSansBold3;
    this.TVFontSoleSansBold4 = TVFontSoleSansBold4;
    this.TVFontSoleSerifTextRegular1 = TVFontSoleSerifTextRegular1;
    this.TVFontSoleSerifTextRegular10 = TVFontSoleSerifTextRegular10;
    this.TVFontSoleSerifTextRegular11 = TVFontSoleSerifTextRegular11;
    this.TVFontSoleSerifTextRegular12 = TVFontSoleSerifTextRegular12;
    this.TVFontSoleSerifTextRegular13 = TVFontSoleSerifTextRegular13;
    this.TVFontSoleSerifTextRegular14 = TVFontSoleSerifTextRegular14;
    this.TVFontSoleSerifTextRegular15 = TVFontSoleSerifTextRegular15;
    this.TVFontSoleSerifTextRegular16 = TVFontSoleSerifTextRegular16;
    this.TVFontSoleSerifTextRegular17 = TVFontSoleSerifTextRegular17;
    this.TVFontSoleSerifTextRegular171 = TVFontSoleSerifTextRegular171;
    this.TVFontSoleSerifTextRegular18 = TVFontSoleSerifTextRegular18;
    this.TVFontSoleSerifTextRegular19 = TVFontSoleSerifTextRegular19;
    this.TVFontSoleSerifTextRegular2 = TVFontSoleSerifTextRegular2;
    this.TVFontSoleSerifTextRegular3 = TVFontSoleSerifTextRegular3;
    this.TVFontSoleSerifTextRegular4 = TVFontSoleSerifTextRegular4;
    this.TVFontSoleSerifTextRegular5 = TVFontSoleSerifTextRegular5;
    this.TVFontSoleSerifTextRegular6 = TVFontSoleSerifTextRegular6;
    this.TVFontSoleSerifTextRegular7 = TVFontSoleSerifTextRegular7;
    this.TVFontSoleSerifTextRegular8 = TVFontSoleSerifTextRegular8;
    this.TVFontSoleSerifTextRegular9 = TVFontSoleSerifTextRegular9;
    this.abbonatiButton = abbonatiButton;
    this.accessabilityButton = accessabilityButton;
    this.accountButton = accountButton;
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView3 = appCompatImageView3;
    this.appVersionTextView = appVersionTextView;
    this.assistenteButton = assistenteButton;
    this.deleteAccountButton = deleteAccountButton;
    this.dispositiviButton = dispositiviButton;
    this.feedbackButton = feedbackButton;
    this.gestisciAbbonamentoSuGoogleplay = gestisciAbbonamentoSuGoogleplay;
    this.guidaButton = guidaButton;
    this.guideline4 = guideline4;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.layoutUserLogged = layoutUserLogged;
    this.layoutUserLoggedGuideline = layoutUserLoggedGuideline;
    this.layoutUserLoggedOut = layoutUserLoggedOut;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.loadingInclude = loadingInclude;
    this.logoutButton = logoutButton;
    this.memoriaLocaleButton = memoriaLocaleButton;
    this.notificheButton = notificheButton;
    this.paginaInizialeButton = paginaInizialeButton;
    this.paginaInizialeTitle = paginaInizialeTitle;
    this.preferencePrivacyButton = preferencePrivacyButton;
    this.privacyButton = privacyButton;
    this.productButton = productButton;
    this.recuperaAbbonamentoButton = recuperaAbbonamentoButton;
    this.separator0 = separator0;
    this.separator1 = separator1;
    this.separator10 = separator10;
    this.separator11 = separator11;
    this.separator12 = separator12;
    this.separator13 = separator13;
    this.separator14 = separator14;
    this.separator15 = separator15;
    this.separator16 = separator16;
    this.separator17 = separator17;
    this.separator171 = separator171;
    this.separator18 = separator18;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.separator7 = separator7;
    this.separator8 = separator8;
    this.separator9 = separator9;
    this.terminiECondizioniButton = terminiECondizioniButton;
    this.usernameTextView = usernameTextView;
    this.versioneAppButton = versioneAppButton;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete layout
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, the inflater has nothing to generate LayoutParams
   * from, so layout_ attributes on the root are not applied until the caller adds the root to a
   * container.
   */
  @NonNull
  public static FragmentProfileMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView
   * directly. When it is false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static FragmentProfileMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root instead of
    // parent. A non-null parent still supplies LayoutParams for that root during inflation.
    View root = inflater.inflate(R.layout.fragment_profile_main, parent, false);
    // Attaching happens after inflation and before bind, so when attachToParent is true the
    // returned binding's root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result of bind is returned as is, so a layout lacking a required id makes inflate throw
    // the same NullPointerException that bind throws.
    return bind(root);
  }

  /**
   * Looks up each id under rootView and casts the root to ConstraintLayout. Returns a complete
   * binding or throws; it never returns a partly filled one. rootView must be the root of this
   * layout or an equivalent tree, or a required lookup fails.
   */
  @NonNull
  public static FragmentProfileMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed required lookup jump straight past the constructor call
    // to the error code after the block. The variable id still holds the id that failed, which is
    // why it is declared outside the block.
    missingId: {
      // id is assigned before each lookup, never after, so that at a break it names exactly the
      // view that was missing and not the previous one.
      id = R.id.TVFontSoleSans_Bold3;
      // findChildViewById is generic, so the cast to TVFontSoleSansNumber_Bold happens at this
      // assignment. A view of another type with this id throws ClassCastException here instead of
      // reaching the missing-view path.
      TVFontSoleSansNumber_Bold TVFontSoleSansBold3 = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists under rootView. The break skips every
      // remaining lookup, so only the first missing required view is reported.
      if (TVFontSoleSansBold3 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSans_Bold4;
      TVFontSoleSansNumber_Bold TVFontSoleSansBold4 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSansBold4 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular1;
      // Declared as View, matching the field, so no widget type is checked for this id.
      View TVFontSoleSerifTextRegular1 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular1 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular10;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular10 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular10 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular11;
      View TVFontSoleSerifTextRegular11 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular11 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular12;
      View TVFontSoleSerifTextRegular12 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular12 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular13;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular13 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular13 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular14;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular14 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular14 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular15;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular15 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular15 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular16;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular16 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular16 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular17;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular17 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular17 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular171;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular171 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular171 == null) {
        break missingId;
      }

      // This lookup and the next have no null check, which makes these views optional. Their nulls
      // flow straight into the constructor and the @Nullable fields.
      id = R.id.TVFontSoleSerifText_Regular18;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular18 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.TVFontSoleSerifText_Regular19;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular19 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.TVFontSoleSerifText_Regular2;
      View TVFontSoleSerifTextRegular2 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular2 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular3;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular3 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular3 == null) {
        break missingId;
      }

      // Optional, unlike TVFontSoleSerifText_Regular3 just before it and
      // TVFontSoleSerifText_Regular5 just after.
      id = R.id.TVFontSoleSerifText_Regular4;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.TVFontSoleSerifText_Regular5;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular5 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular5 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular6;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular6 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular6 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular7;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular7 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular7 == null) {
        break missingId;
      }

      id = R.id.TVFontSoleSerifText_Regular8;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular8 = ViewBindings.findChildViewById(rootView, id);
      if (TVFontSoleSerifTextRegular8 == null) {
        break missingId;
      }

      // Optional as well. If it is missing, the variable stays null and the next lookup proceeds.
      id = R.id.TVFontSoleSerifText_Regular9;
      TVFontSoleSansNumber_Regular TVFontSoleSerifTextRegular9 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.abbonati_button;
      TVFontSoleSansNumber_Bold abbonatiButton = ViewBindings.findChildViewById(rootView, id);
      if (abbonatiButton == null) {
        break missingId;
      }

      id = R.id.accessability_button;
      ConstraintLayout accessabilityButton = ViewBindings.findChildViewById(rootView, id);
      if (accessabilityButton == null) {
        break missingId;
      }

      id = R.id.account_button;
      ConstraintLayout accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.appVersionTextView;
      TVFontSoleSansNumber_Regular appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.assistente_button;
      ConstraintLayout assistenteButton = ViewBindings.findChildViewById(rootView, id);
      if (assistenteButton == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      ConstraintLayout deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.dispositivi_button;
      ConstraintLayout dispositiviButton = ViewBindings.findChildViewById(rootView, id);
      if (dispositiviButton == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      ConstraintLayout feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.gestisci_abbonamento_su_googleplay;
      ConstraintLayout gestisciAbbonamentoSuGoogleplay = ViewBindings.findChildViewById(rootView, id);
      if (gestisciAbbonamentoSuGoogleplay == null) {
        break missingId;
      }

      id = R.id.guida_button;
      ConstraintLayout guidaButton = ViewBindings.findChildViewById(rootView, id);
      if (guidaButton == null) {
        break missingId;
      }

      // All three guidelines are optional, so their lookups run without a break check.
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layoutUserLogged;
      ConstraintLayout layoutUserLogged = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLogged == null) {
        break missingId;
      }

      // This guideline, unlike guideline4, guideline6 and guideline7, is required and takes part
      // in the missing-view check.
      id = R.id.layoutUserLogged_guideline;
      Guideline layoutUserLoggedGuideline = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLoggedGuideline == null) {
        break missingId;
      }

      id = R.id.layoutUserLoggedOut;
      ConstraintLayout layoutUserLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLoggedOut == null) {
        break missingId;
      }

      // Optional containers. Nothing here depends on them, and later lookups still search the full
      // tree under rootView.
      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linearLayout14;
      LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);

      // For the include, the view carrying this id is the included layout's root. It is found
      // first and then wrapped in its own binding.
      id = R.id.loadingInclude;
      // Declared as plain View because only LoadingViewBinding.bind needs it. The null check keeps
      // a null root from ever reaching that call.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs inside the labelled block but outside any break check. An exception
      // it throws leaves this method directly and does not produce the missing-view message below.
      LoadingViewBinding loadingInclude = LoadingViewBinding.bind(loadingView);

      id = R.id.logoutButton;
      TVFontSoleSansNumber_Bold logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.memoria_locale_button;
      ConstraintLayout memoriaLocaleButton = ViewBindings.findChildViewById(rootView, id);
      if (memoriaLocaleButton == null) {
        break missingId;
      }

      id = R.id.notifiche_button;
      ConstraintLayout notificheButton = ViewBindings.findChildViewById(rootView, id);
      if (notificheButton == null) {
        break missingId;
      }

      id = R.id.pagina_iniziale_button;
      ConstraintLayout paginaInizialeButton = ViewBindings.findChildViewById(rootView, id);
      if (paginaInizialeButton == null) {
        break missingId;
      }

      id = R.id.pagina_iniziale_title;
      TVFontSoleSansNumber_Regular paginaInizialeTitle = ViewBindings.findChildViewById(rootView, id);
      if (paginaInizialeTitle == null) {
        break missingId;
      }

      id = R.id.preference_privacy_button;
      ConstraintLayout preferencePrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (preferencePrivacyButton == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      ConstraintLayout privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.product_button;
      ConstraintLayout productButton = ViewBindings.findChildViewById(rootView, id);
      if (productButton == null) {
        break missingId;
      }

      id = R.id.recupera_abbonamento_button;
      ConstraintLayout recuperaAbbonamentoButton = ViewBindings.findChildViewById(rootView, id);
      if (recuperaAbbonamentoButton == null) {
        break missingId;
      }

      // The first four separators are optional. A layout can omit any of them without affecting
      // the bind.
      id = R.id.separator0;
      View separator0 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.separator10;
      View separator10 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.separator11;
      View separator11 = ViewBindings.findChildViewById(rootView, id);

      // From here on, most separators are required. Example: if separator12 is absent, id holds
      // its id when the break fires, and the message names separator12.
      id = R.id.separator12;
      View separator12 = ViewBindings.findChildViewById(rootView, id);
      if (separator12 == null) {
        break missingId;
      }

      id = R.id.separator13;
      View separator13 = ViewBindings.findChildViewById(rootView, id);
      if (separator13 == null) {
        break missingId;
      }

      id = R.id.separator14;
      View separator14 = ViewBindings.findChildViewById(rootView, id);
      if (separator14 == null) {
        break missingId;
      }

      id = R.id.separator15;
      View separator15 = ViewBindings.findChildViewById(rootView, id);
      if (separator15 == null) {
        break missingId;
      }

      id = R.id.separator16;
      View separator16 = ViewBindings.findChildViewById(rootView, id);
      if (separator16 == null) {
        break missingId;
      }

      // Optional, even though it sits between required separator16 and required separator171, so
      // its null is passed to the constructor unchecked.
      id = R.id.separator17;
      View separator17 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.separator171;
      View separator171 = ViewBindings.findChildViewById(rootView, id);
      if (separator171 == null) {
        break missingId;
      }

      // separator18 and separator2 are both optional; the next required lookup is separator3.
      id = R.id.separator18;
      View separator18 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator5;
      View separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.separator6;
      View separator6 = ViewBindings.findChildViewById(rootView, id);
      if (separator6 == null) {
        break missingId;
      }

      id = R.id.separator7;
      View separator7 = ViewBindings.findChildViewById(rootView, id);
      if (separator7 == null) {
        break missingId;
      }

      // Optional; separator9 after it is required again.
      id = R.id.separator8;
      View separator8 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.separator9;
      View separator9 = ViewBindings.findChildViewById(rootView, id);
      if (separator9 == null) {
        break missingId;
      }

      id = R.id.termini_e_condizioni_button;
      ConstraintLayout terminiECondizioniButton = ViewBindings.findChildViewById(rootView, id);
      if (terminiECondizioniButton == null) {
        break missingId;
      }

      id = R.id.username_textView;
      TVFontSoleSansNumber_Regular usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.versione_app_button;
      ConstraintLayout versioneAppButton = ViewBindings.findChildViewById(rootView, id);
      if (versioneAppButton == null) {
        break missingId;
      }

      // Reached only when every checked lookup succeeded. The cast throws ClassCastException if
      // the root passed in is not a ConstraintLayout, even when all child views were found.
      return new FragmentProfileMainBinding((ConstraintLayout) rootView, TVFontSoleSansBold3,
          TVFontSoleSansBold4, TVFontSoleSerifTextRegular1, TVFontSoleSerifTextRegular10,
          TVFontSoleSerifTextRegular11, TVFontSoleSerifTextRegular12,
          TVFontSoleSerifTextRegular13, TVFontSoleSerifTextRegular14,
          TVFontSoleSerifTextRegular15, TVFontSoleSerifTextRegular16,
          TVFontSoleSerifTextRegular17, TVFontSoleSerifTextRegular171,
          TVFontSoleSerifTextRegular18, TVFontSoleSerifTextRegular19,
          TVFontSoleSerifTextRegular2, TVFontSoleSerifTextRegular3,
          TVFontSoleSerifTextRegular4, TVFontSoleSerifTextRegular5,
          TVFontSoleSerifTextRegular6, TVFontSoleSerifTextRegular7,
          TVFontSoleSerifTextRegular8, TVFontSoleSerifTextRegular9, abbonatiButton,
          accessabilityButton, accountButton, appCompatImageView, appCompatImageView3,
          appVersionTextView, assistenteButton, deleteAccountButton, dispositiviButton,
          feedbackButton, gestisciAbbonamentoSuGoogleplay, guidaButton, guideline4, guideline6,
          guideline7, layoutUserLogged, layoutUserLoggedGuideline, layoutUserLoggedOut,
          linearLayout13, linearLayout14, linearLayout15, loadingInclude, logoutButton,
          memoriaLocaleButton, notificheButton, paginaInizialeButton, paginaInizialeTitle,
          preferencePrivacyButton, privacyButton, productButton, recuperaAbbonamentoButton,
          separator0, separator1, separator10, separator11, separator12, separator13, separator14,
          separator15, separator16, separator17, separator171, separator18, separator2, separator3,
          separator4, separator5, separator6, separator7, separator8, separator9,
          terminiECondizioniButton, usernameTextView, versioneAppButton);
    }
    // Runs only after a break, so id is the failed lookup's id. getResourceName gives the full
    // package:type/entry name, and a missing abbonati_button yields a message ending in
    // :id/abbonati_button. The local missingId does not clash with the label, since labels and
    // variables use separate names.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown on purpose here to report a layout that lacks a view the
    // binding requires. Callers of inflate and bind see the same exception type for any missing
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
