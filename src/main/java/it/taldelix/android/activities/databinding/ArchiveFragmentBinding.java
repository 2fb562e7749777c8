/*
 * Binds the archive_fragment layout. inflate creates the tree and hands its root to bind, which
 * finds each required child by id and wraps the archiveGridview child in its own
 * ArchiveGridviewBinding. The object is built only once every child is found, and the root doubles
 * as layoutArchive. Lookups run in a fixed order and stop at the first missing view, whose
 * resource name goes into the thrown exception.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class ArchiveFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view. Its getRoot gives the grid view itself, which
   * ArchiveGridviewBinding.bind casts to RecyclerView.
   */
  @NonNull
  public final ArchiveGridviewBinding archiveGridview;

  @NonNull
  public final CardView cardViewTestata;

  @NonNull
  public final AppCompatImageView imageView3;

  /**
   * Same object as the root; bind assigns it from rootView instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutArchive;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final TVFontSoleSansNumber_Regular textViewTestata;

  private ArchiveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArchiveGridviewBinding archiveGridview, @NonNull CardView cardViewTestata,
      @NonNull AppCompatImageView imageView3, @NonNull ConstraintLayout layoutArchive,
      @NonNull AppCompatImageView searchButton,
      @NonNull TVFontSoleSansNumber_Regular textViewTestata) {
    this.rootView = rootView;
    this.archiveGridview = archiveGridview;
    this.cardViewTestata = cardViewTestata;
    this.imageView3 = imageView3;
    this.layoutArchive = layoutArchive;
    this.searchButton = searchButton;
    this.textViewTestata = textViewTestata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. A true attachToParent requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.archive_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveFragmentBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      View archiveGridview;
      id = R.id.archiveGridview;
      archiveGridview = ViewBindings.findChildViewById(rootView, id);
      if (archiveGridview == null) {
        break missingId;
      }
      // The wrap happens right after the null check. A grid child that is present but is not a
      // RecyclerView therefore fails here with ClassCastException, before any later child is
      // checked.
      ArchiveGridviewBinding binding_archiveGridview = ArchiveGridviewBinding.bind(archiveGridview);

      CardView cardViewTestata;
      id = R.id.cardViewTestata;
      cardViewTestata = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTestata == null) {
        break missingId;
      }

      AppCompatImageView imageView3;
      id = R.id.imageView3;
      imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // There is no lookup here and id does not change, because the root itself serves as
      // layoutArchive. A root that is not a ConstraintLayout throws ClassCastException at this
      // point.
      ConstraintLayout layoutArchive = (ConstraintLayout) rootView;

      AppCompatImageView searchButton;
      id = R.id.searchButton;
      searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      TVFontSoleSansNumber_Regular textViewTestata;
      id = R.id.textViewTestata;
      textViewTestata = ViewBindings.findChildViewById(rootView, id);
      if (textViewTestata == null) {
        break missingId;
      }

      return new ArchiveFragmentBinding((ConstraintLayout) rootView, binding_archiveGridview,
          cardViewTestata, imageView3, layoutArchive, searchButton, textViewTestata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
