/*
 * Binds the downloaded_copies_fragment layout, exposing a header area, four card views, five text
 * views, an image, an empty-state layout and an included archive grid. bind walks the ids in field
 * order and wraps the included archiveGridview in its own binding. It uses the root itself for
 * layoutArchive instead of searching for it. The object is built only when every lookup succeeds;
 * otherwise the first absent id is reported in a NullPointerException. Both inflate overloads end
 * in bind, and getRoot returns the same ConstraintLayout that layoutArchive holds.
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

public final class DownloadedCopiesFragmentBinding implements ViewBinding {
  /**
   * The same instance as layoutArchive; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionHeaderLayout;

  /**
   * Held as the included layout's binding rather than as a View, so its children are reached
   * through this object.
   */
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

  /**
   * Not filled by a child lookup: bind assigns the root view here, so this field and getRoot
   * always refer to one instance.
   */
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

  /**
   * Private; bind is the only caller and supplies layoutArchive as the same reference as rootView.
   */
  private DownloadedCopiesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionHeaderLayout, @NonNull ArchiveGridviewBinding archiveGridview,
      @NonNull CardView cardViewAnnulla, @NonNull CardView cardViewElimina,
      @NonNull CardView cardViewGestisci, @NonNull CardView cardViewSeleziona,
      @NonNull AppCompatImageView imageView3, @NonNull ConstraintLayout layoutArchive,
      @NonNull LinearLayout linearLayoutActions, @NonNull ConstraintLayout noCopiesLayout,
      @NonNull TVFontSoleSansNumber_Regular textView3,
      @NonNull TVFontSoleSansNumber_Regular textViewAnnulla,
      @NonNull TVFontSoleSansNumber_Regular textViewElimina,
      @NonNull TVFontSoleSansNumber_Regular textViewGestisci,
      @NonNull TVFontSoleSansNumber_Regular textViewSeleziona) {
    this.rootView = rootView;
    this.actionHeaderLayout = actionHeaderLayout;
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
  public static DownloadedCopiesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedCopiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; the parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.downloaded_copies_fragment, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent reaches addView on null, so callers that
      // attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedCopiesFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root already
      // breaks out at this first id.
      id = R.id.action_header_layout;
      ConstraintLayout actionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionHeaderLayout == null) {
        break missingId;
      }

      id = R.id.archiveGridview;
      View archiveGridview = ViewBindings.findChildViewById(rootView, id);
      if (archiveGridview == null) {
        break missingId;
      }
      // The included view is handed to ArchiveGridviewBinding.bind right after its null check,
      // before any card view is searched.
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

      // layoutArchive is the root itself, taken by a cast, since findChildViewById searches only
      // below the root and could not return it; a non-ConstraintLayout root throws
      // ClassCastException here, before the later ids are checked.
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

      // The five text views are checked from here in order; if textViewElimina is missing but
      // every earlier view is present, id holds R.id.textViewElimina when the block exits.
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

      // The first argument and layoutArchive are the same cast root, so the object holds that view
      // under two names.
      return new DownloadedCopiesFragmentBinding((ConstraintLayout) rootView, actionHeaderLayout,
          binding_archiveGridview, cardViewAnnulla, cardViewElimina, cardViewGestisci,
          cardViewSeleziona, imageView3, layoutArchive, linearLayoutActions, noCopiesLayout,
          textView3, textViewAnnulla, textViewElimina, textViewGestisci, textViewSeleziona);
    }
    // getResourceName turns the stored int back into a readable name, so the message names the
    // view, for example ending in id/no_copies_layout, rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
