/*
 * Binds the new_row_bestseller_last layout, a ConstraintLayout root holding a Guideline and two
 * TextViews, and exposes them as public final fields. inflate builds the view tree and hands its
 * root to bind. bind looks up the three children in declaration order and throws
 * NullPointerException naming the first ID that is absent. Field names drop the underscores of
 * their IDs, so BOOK_CATALOG_LINK_1 maps to BOOKCATALOGLINK1.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class NewRowBestsellerLastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is checked like the other children, so bind fails if the layout drops this ID.
   */
  @NonNull
  public final Guideline BOOKCATALOGGUIDELINE;

  @NonNull
  public final TextView BOOKCATALOGLINK1;

  @NonNull
  public final TextView BOOKCATALOGLINK2;

  private NewRowBestsellerLastBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline BOOKCATALOGGUIDELINE, @NonNull TextView BOOKCATALOGLINK1,
      @NonNull TextView BOOKCATALOGLINK2) {
    this.rootView = rootView;
    this.BOOKCATALOGGUIDELINE = BOOKCATALOGGUIDELINE;
    this.BOOKCATALOGLINK1 = BOOKCATALOGLINK1;
    this.BOOKCATALOGLINK2 = BOOKCATALOGLINK2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRowBestsellerLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRowBestsellerLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. The manual
    // addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_row_bestseller_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRowBestsellerLastBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order guideline, link 1, link 2. If only BOOK_CATALOG_LINK_2 is missing,
    // the first two succeed, id is left as R.id.BOOK_CATALOG_LINK_2, and that resource name goes
    // into the exception.
    missingId: {
      id = R.id.BOOK_CATALOG_GUIDELINE;
      Guideline BOOKCATALOGGUIDELINE = ViewBindings.findChildViewById(rootView, id);
      if (BOOKCATALOGGUIDELINE == null) {
        break missingId;
      }

      id = R.id.BOOK_CATALOG_LINK_1;
      TextView BOOKCATALOGLINK1 = ViewBindings.findChildViewById(rootView, id);
      if (BOOKCATALOGLINK1 == null) {
        break missingId;
      }

      id = R.id.BOOK_CATALOG_LINK_2;
      TextView BOOKCATALOGLINK2 = ViewBindings.findChildViewById(rootView, id);
      if (BOOKCATALOGLINK2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new NewRowBestsellerLastBinding((ConstraintLayout) rootView, BOOKCATALOGGUIDELINE,
          BOOKCATALOGLINK1, BOOKCATALOGLINK2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
