/*
 * Binds the archive_fragment_new layout, which carries the same bound fields as
 * ArchiveFragmentBinding plus adView. bind resolves children in field order and turns the adView
 * and archiveGridview views into nested bindings through their own bind methods. It reuses the
 * root as layoutArchive and constructs the object only when every lookup succeeds; otherwise it
 * throws with the resource name of the first missing id. Both inflate overloads end in bind.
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

public final class ArchiveFragmentNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, built by AdViewBinding.bind from the view with id adView.
   */
  @NonNull
  public final AdViewBinding adView;

  @NonNull
  public final ArchiveGridviewBinding archiveGridview;

  @NonNull
  public final CardView cardViewTestata;

  @NonNull
  public final AppCompatImageView imageView3;

  /**
   * An alias of the root view, not a separate child.
   */
  @NonNull
  public final ConstraintLayout layoutArchive;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final TVFontSoleSansNumber_Regular textViewTestata;

  private ArchiveFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdViewBinding adView, @NonNull ArchiveGridviewBinding archiveGridview,
      @NonNull CardView cardViewTestata, @NonNull AppCompatImageView imageView3,
      @NonNull ConstraintLayout layoutArchive, @NonNull AppCompatImageView searchButton,
      @NonNull TVFontSoleSansNumber_Regular textViewTestata) {
    this.rootView = rootView;
    this.adView = adView;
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
  public static ArchiveFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the inflated root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true it is added to parent below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.archive_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveFragmentNewBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      View adView;
      id = R.id.adView;
      adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any failure it raises is reported
      // before a missing archiveGridview or any later view.
      AdViewBinding binding_adView = AdViewBinding.bind(adView);

      View archiveGridview;
      id = R.id.archiveGridview;
      archiveGridview = ViewBindings.findChildViewById(rootView, id);
      if (archiveGridview == null) {
        break missingId;
      }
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

      // There is no lookup here, so id is left unchanged. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout, even when the later children exist.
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

      return new ArchiveFragmentNewBinding((ConstraintLayout) rootView, binding_adView,
          binding_archiveGridview, cardViewTestata, imageView3, layoutArchive, searchButton,
          textViewTestata);
    }
    // Reached only through break, when id holds the id whose lookup returned null. For example, a
    // layout lacking adView yields a message ending in :id/adView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
