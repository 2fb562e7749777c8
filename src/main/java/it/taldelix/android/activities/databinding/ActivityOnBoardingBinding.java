/*
 * Gives typed references to the onboarding layout's views. inflate builds the tree and passes it
 * to bind. bind finds the nine exposed views under the root and wraps the included bottom_nav
 * layout in its own binding class. Only when all are present does it call the private constructor,
 * so a binding never holds a null view. The root stays private and is returned by getRoot.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import it.taldelix.android.activities.R;

/**
 * Holds the views of activity_on_boarding; each one with an id is required.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included layout rather than its root View; that layout's children are
   * reached through it.
   */
  @NonNull
  public final BottomNavigationBinding bottomNav;

  /**
   * dot1 to dot5 map one to one onto layout ids; another dot needs a field, a constructor
   * parameter and a lookup in bind.
   */
  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final ImageView dot4;

  @NonNull
  public final ImageView dot5;

  @NonNull
  public final Button forwardButton;

  @NonNull
  public final Button saltaButton;

  @NonNull
  public final ViewPager viewPagerOnboarding;

  /**
   * Private, so the only way in is bind, after every argument has been found.
   */
  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationBinding bottomNav,
      @NonNull ImageView dot1,
      @NonNull ImageView dot2,
      @NonNull ImageView dot3,
      @NonNull ImageView dot4,
      @NonNull ImageView dot5,
      @NonNull Button forwardButton,
      @NonNull Button saltaButton,
      @NonNull ViewPager viewPagerOnboarding) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.forwardButton = forwardButton;
    this.saltaButton = saltaButton;
    this.viewPagerOnboarding = viewPagerOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies
    // LayoutParams, and inflate returns the layout's own root instead of the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it names the view not found; if several are
    // missing, the earliest in this order is reported.
    missingId: {
      id = R.id.bottom_nav;
      View bottom_nav = ViewBindings.findChildViewById(rootView, id);
      if (bottom_nav == null) {
        break missingId;
      }
      BottomNavigationBinding binding_bottom_nav = BottomNavigationBinding.bind(bottom_nav);

      id = R.id.dot1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dot4;
      ImageView dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.dot5;
      ImageView dot5 = ViewBindings.findChildViewById(rootView, id);
      if (dot5 == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      Button forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.saltaButton;
      Button saltaButton = ViewBindings.findChildViewById(rootView, id);
      if (saltaButton == null) {
        break missingId;
      }

      id = R.id.viewPagerOnboarding;
      ViewPager viewPagerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboarding == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, else ClassCastException.
      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, binding_bottom_nav, dot1, dot2, dot3, dot4, dot5, forwardButton, saltaButton, viewPagerOnboarding);
    }
    // getResourceName returns package:type/name, so a missing dot3 gives a message ending in
    // id/dot3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
