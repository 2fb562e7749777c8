/*
 * Binds the sfoglio_index_detail_item layout, a RelativeLayout root holding two custom views,
 * indexArticlePage and indexArticleTitle. bind finds them in that order and builds the binding
 * only when both exist. Otherwise it throws a NullPointerException with the missing view's
 * resource name.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Medium;

public final class SfoglioIndexDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TVFontSoleSansNumber_Regular indexArticlePage;

  @NonNull
  public final TVFontSoleSerifHeadline_Medium indexArticleTitle;

  private SfoglioIndexDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TVFontSoleSansNumber_Regular indexArticlePage,
      @NonNull TVFontSoleSerifHeadline_Medium indexArticleTitle) {
    this.rootView = rootView;
    this.indexArticlePage = indexArticlePage;
    this.indexArticleTitle = indexArticleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfoglioIndexDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent layout params and
    // the caller must add it where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfoglioIndexDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sfoglio_index_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whatever the attach choice, the returned binding wraps the same root view that was inflated.
    return bind(root);
  }

  @NonNull
  public static SfoglioIndexDetailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.indexArticlePage;
      TVFontSoleSansNumber_Regular indexArticlePage = ViewBindings.findChildViewById(rootView, id);
      if (indexArticlePage == null) {
        break missingId;
      }

      id = R.id.indexArticleTitle;
      TVFontSoleSerifHeadline_Medium indexArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (indexArticleTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another top element fails here with a
      // ClassCastException.
      return new SfoglioIndexDetailItemBinding((RelativeLayout) rootView, indexArticlePage,
          indexArticleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
