/*
 * Binds the discover_article_adv layout, whose ConstraintLayout root holds an AdView. The inflate
 * overloads produce the root and delegate to bind. bind resolves the ad view and throws a
 * NullPointerException naming its id when it is absent. articleItemContainer and the private root
 * are the same object.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.AdView;

public final class DiscoverArticleAdvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout articleItemContainer;

  @NonNull
  public final AdView discoverContainerAd;

  private DiscoverArticleAdvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout articleItemContainer, @NonNull AdView discoverContainerAd) {
    this.rootView = rootView;
    this.articleItemContainer = articleItemContainer;
    this.discoverContainerAd = discoverContainerAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverArticleAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverArticleAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.discover_article_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverArticleAdvBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      // No lookup is made for the container: the root is cast directly. A root that is not a
      // ConstraintLayout throws ClassCastException before the ad view is searched for.
      ConstraintLayout articleItemContainer = (ConstraintLayout) rootView;

      id = R.id.discover_containerAd;
      AdView discoverContainerAd = ViewBindings.findChildViewById(rootView, id);
      if (discoverContainerAd == null) {
        break missingId;
      }

      return new DiscoverArticleAdvBinding((ConstraintLayout) rootView, articleItemContainer,
          discoverContainerAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
