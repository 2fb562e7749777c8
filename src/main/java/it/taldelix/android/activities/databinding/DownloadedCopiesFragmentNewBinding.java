/*
 * Binds the downloaded_copies_fragment_new layout to typed fields, so callers reach its views
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves each required child by id in a fixed order and stops at the first one that
 * is absent. Two children, adView and archiveGridview, are exposed as their own binding types
 * rather than as plain views. Every field is final and set once by the private constructor, which
 * only bind calls, so a returned binding never holds a null view.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

/**
 * Instances exist only through bind, since the constructor is private, so no caller can build one
 * with a view left unset.
 */
public final class DownloadedCopiesFragmentNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionHeaderLayout;

  @NonNull
  public final AdViewBinding adView;

  @NonNull
  public final ArchiveGridviewBinding archiveGridview;

  @NonNull
  public final CardView cardViewAnnulla;

  @NonNull
  public final CardView cardViewElimina;

  @NonNull
  public final CardView cardViewGestisci;

  @NonNull
  public final CardView cardViewSeleziona;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final ConstraintLayout layoutArchive;

  @NonNull
  public final LinearLayout linearLayoutActions;

  @NonNull
  public final ConstraintLayout noCopiesLayout;

  @NonNull
  public final TVFontSoleSansNumber_Regular textView3;

  @NonNull
  public final TVFontSoleSansNumber_Regular textViewAnnulla;

  @NonNull
  public final TVFontSoleSansNumber_Regular textViewElimina;

  @NonNull
  public final TVFontSoleSansNumber_Regular textViewGestisci;

  @NonNull
  public final TVFontSoleSansNumber_Regular textViewSeleziona;

  private DownloadedCopiesFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionHeaderLayout, @NonNull AdViewBinding adView,
      @NonNull ArchiveGridviewBinding archiveGridview, @NonNull CardView cardViewAnnulla,
      @NonNull CardView cardViewElimina, @NonNull CardView cardViewGestisci,
      @NonNull CardView cardViewSeleziona, @NonNull AppCompatImageView imageView3,
      @NonNull ConstraintLayout layoutArchive, @NonNull LinearLayout linearLayoutActions,
      @NonNull ConstraintLayout noCopiesLayout, @NonNull TVFontSoleSansNumber_Regular textView3,
      @NonNull TVFontSoleSansNumber_Regular textViewAnnulla,
      @NonNull TVFontSoleSansNumber_Regular textViewElimina,
      @NonNull TVFontSoleSansNumber_Regular textViewGestisci,
      @NonNull TVFontSoleSansNumber_Regular textViewSeleziona) {
    this.rootView = rootView;
    this.actionHeaderLayout = actionHeaderLayout;
    this.adView = adView;
    this.archiveGridview = archiveGridview;
    this.cardViewAnnulla = cardViewAnnulla;
    this.cardViewElimina = cardViewElimina;
    this.cardViewGestisci = cardViewGestisci;
    this.cardViewSeleziona = cardViewSeleziona;
    this.imageView3 = imageView3;
    this.layoutArchive = layoutArchive;
    this.linearLayoutActions = linearLayoutActions;
    this.noCopiesLayout = noCopiesLayout;
    this.textView3 = textView3;
    this.textViewAnnulla = textViewAnnulla;
    this.textViewElimina = textViewElimina;
    this.textViewGestisci = textViewGestisci;
    this.textViewSeleziona = textViewSeleziona;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedCopiesFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedCopiesFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than parent, which bind
    // needs for its root cast. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.downloaded_copies_fragment_new, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the last child of parent, and the binding still
      // wraps the root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedCopiesFragmentNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest.
      // For example, missing both cardViewElimina and textView3 reports cardViewElimina.
      id = R.id.action_header_layout;
      ConstraintLayout actionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionHeaderLayout == null) {
        break missingId;
      }

      id = R.id.adView;
      View adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      // Reached only after the adView child is confirmed present, so AdViewBinding.bind never
      // receives null.
      AdViewBinding binding_adView = AdViewBinding.bind(adView);

      id = R.id.archiveGridview;
      View archiveGridview = ViewBindings.findChildViewById(rootView, id);
      if (archiveGridview == null) {
        break missingId;
      }
      // Same pattern as adView: the child is checked for null first and then wrapped in its own
      // binding.
      ArchiveGridviewBinding binding_archiveGridview = ArchiveGridviewBinding.bind(archiveGridview);

      id = R.id.cardViewAnnulla;
      CardView cardViewAnnulla = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAnnulla == null) {
        break missingId;
      }

      id = R.id.cardViewElimina;
      CardView cardViewElimina = ViewBindings.findChildViewById(rootView, id);
      if (cardViewElimina == null) {
        break missingId;
      }

      id = R.id.cardViewGestisci;
      CardView cardViewGestisci = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGestisci == null) {
        break missingId;
      }

      id = R.id.cardViewSeleziona;
      CardView cardViewSeleziona = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSeleziona == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // No id lookup and no null check here: the root itself serves as layoutArchive, so this step
      // can never trigger the missing-view error. It can still throw ClassCastException before the
      // remaining lookups run.
      ConstraintLayout layoutArchive = (ConstraintLayout) rootView;

      id = R.id.linearLayoutActions;
      LinearLayout linearLayoutActions = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutActions == null) {
        break missingId;
      }

      id = R.id.no_copies_layout;
      ConstraintLayout noCopiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCopiesLayout == null) {
        break missingId;
      }

      id = R.id.textView3;
      TVFontSoleSansNumber_Regular textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewAnnulla;
      TVFontSoleSansNumber_Regular textViewAnnulla = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnnulla == null) {
        break missingId;
      }

      id = R.id.textViewElimina;
      TVFontSoleSansNumber_Regular textViewElimina = ViewBindings.findChildViewById(rootView, id);
      if (textViewElimina == null) {
        break missingId;
      }

      id = R.id.textViewGestisci;
      TVFontSoleSansNumber_Regular textViewGestisci = ViewBindings.findChildViewById(rootView, id);
      if (textViewGestisci == null) {
        break missingId;
      }

      id = R.id.textViewSeleziona;
      TVFontSoleSansNumber_Regular textViewSeleziona = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeleziona == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new DownloadedCopiesFragmentNewBinding((ConstraintLayout) rootView, actionHeaderLayout,
          binding_adView, binding_archiveGridview, cardViewAnnulla, cardViewElimina,
          cardViewGestisci, cardViewSeleziona, imageView3, layoutArchive, linearLayoutActions,
          noCopiesLayout, textView3, textViewAnnulla, textViewElimina, textViewGestisci,
          textViewSeleziona);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:id/name
    // string, so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
