/*
 * Binds the social_networks layout to typed fields. inflate builds the tree from
 * R.layout.social_networks and passes its root to bind; bind can also be called on a tree inflated
 * elsewhere. bind looks up twenty child views by id and hands them, with the root, to the private
 * constructor. The first child that cannot be found stops binding with a NullPointerException
 * naming that id, so a returned binding has every field set. The object holds no other state and
 * never changes its references after construction.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontMontserrat_Light;
import it.taldelix.android.views.TVFontMontserrat_Regular;

/**
 * Every public field is final and assigned once from bind. A field keeps pointing at the view
 * found at bind time even if views are later added to or removed from the tree, and holding the
 * binding keeps all these views reachable.
 */
public final class SocialNetworksBinding implements ViewBinding {
  /**
   * The view passed to bind, held as a LinearLayout because bind casts it to that type; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  /**
   * All four connect*Button fields are TVFontMontserrat_Light. Because findChildViewById is
   * generic, the check happens at the assignment in bind: a view of another type under one of
   * these ids fails there with ClassCastException.
   */
  @NonNull
  public final TVFontMontserrat_Light connectFacebookButton;

  @NonNull
  public final TVFontMontserrat_Light connectGoogleButton;

  @NonNull
  public final TVFontMontserrat_Light connectLinkedinButton;

  @NonNull
  public final TVFontMontserrat_Light connectTwitterButton;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  /**
   * The socialConnect*Btn and *Label fields come in pairs, one pair per id prefix, and all are
   * TVFontMontserrat_Regular.
   */
  @NonNull
  public final TVFontMontserrat_Regular socialConnectFbBtn;

  @NonNull
  public final TVFontMontserrat_Regular socialConnectFbLabel;

  @NonNull
  public final TVFontMontserrat_Regular socialConnectGplusBtn;

  @NonNull
  public final TVFontMontserrat_Regular socialConnectGplusLabel;

  @NonNull
  public final TVFontMontserrat_Regular socialConnectLnkdBtn;

  @NonNull
  public final TVFontMontserrat_Regular socialConnectLnkdLabel;

  @NonNull
  public final TVFontMontserrat_Regular socialConnectTwBtn;

  @NonNull
  public final TVFontMontserrat_Regular socialConnectTwLabel;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null. The
   * parameter order must match bind's call exactly, because several parameters share a type and a
   * swap would still compile.
   */
  private SocialNetworksBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2,
      @NonNull TVFontMontserrat_Light connectFacebookButton,
      @NonNull TVFontMontserrat_Light connectGoogleButton,
      @NonNull TVFontMontserrat_Light connectLinkedinButton,
      @NonNull TVFontMontserrat_Light connectTwitterButton, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull TVFontMontserrat_Regular socialConnectFbBtn,
      @NonNull TVFontMontserrat_Regular socialConnectFbLabel,
      @NonNull TVFontMontserrat_Regular socialConnectGplusBtn,
      @NonNull TVFontMontserrat_Regular socialConnectGplusLabel,
      @NonNull TVFontMontserrat_Regular socialConnectLnkdBtn,
      @NonNull TVFontMontserrat_Regular socialConnectLnkdLabel,
      @NonNull TVFontMontserrat_Regular socialConnectTwBtn,
      @NonNull TVFontMontserrat_Regular socialConnectTwLabel) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.connectFacebookButton = connectFacebookButton;
    this.connectGoogleButton = connectGoogleButton;
    this.connectLinkedinButton = connectLinkedinButton;
    this.connectTwitterButton = connectTwitterButton;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.socialConnectFbBtn = socialConnectFbBtn;
    this.socialConnectFbLabel = socialConnectFbLabel;
    this.socialConnectGplusBtn = socialConnectGplusBtn;
    this.socialConnectGplusLabel = socialConnectGplusLabel;
    this.socialConnectLnkdBtn = socialConnectLnkdBtn;
    this.socialConnectLnkdLabel = socialConnectLnkdLabel;
    this.socialConnectTwBtn = socialConnectTwBtn;
    this.socialConnectTwLabel = socialConnectTwLabel;
  }

  /**
   * Implements ViewBinding, and the covariant return type lets callers use the root as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static SocialNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true. With true, LayoutInflater
   * would return the parent instead of the layout's root, and bind needs the root itself. Passing
   * parent still lets the root's layout params be built for that container. When attachToParent is
   * true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static SocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_networks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order, from appCompatImageView2 to social_connect_tw_label, so the
   * exception names only the first one missing. For example, if connect_google_button and
   * imageView5 are both absent, the first two lookups succeed, the third breaks out, and the
   * message carries connect_google_button's resource name.
   */
  @NonNull
  public static SocialNetworksBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.connect_facebook_button;
      TVFontMontserrat_Light connectFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (connectFacebookButton == null) {
        break missingId;
      }

      id = R.id.connect_google_button;
      TVFontMontserrat_Light connectGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (connectGoogleButton == null) {
        break missingId;
      }

      id = R.id.connect_linkedin_button;
      TVFontMontserrat_Light connectLinkedinButton = ViewBindings.findChildViewById(rootView, id);
      if (connectLinkedinButton == null) {
        break missingId;
      }

      id = R.id.connect_twitter_button;
      TVFontMontserrat_Light connectTwitterButton = ViewBindings.findChildViewById(rootView, id);
      if (connectTwitterButton == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.social_connect_fb_btn;
      TVFontMontserrat_Regular socialConnectFbBtn = ViewBindings.findChildViewById(rootView, id);
      if (socialConnectFbBtn == null) {
        break missingId;
      }

      id = R.id.social_connect_fb_label;
      TVFontMontserrat_Regular socialConnectFbLabel = ViewBindings.findChildViewById(rootView, id);
      if (socialConnectFbLabel == null) {
        break missingId;
      }

      id = R.id.social_connect_gplus_btn;
      TVFontMontserrat_Regular socialConnectGplusBtn = ViewBindings.findChildViewById(rootView, id);
      if (socialConnectGplusBtn == null) {
        break missingId;
      }

      id = R.id.social_connect_gplus_label;
      TVFontMontserrat_Regular socialConnectGplusLabel = ViewBindings.findChildViewById(rootView, id);
      if (socialConnectGplusLabel == null) {
        break missingId;
      }

      id = R.id.social_connect_lnkd_btn;
      TVFontMontserrat_Regular socialConnectLnkdBtn = ViewBindings.findChildViewById(rootView, id);
      if (socialConnectLnkdBtn == null) {
        break missingId;
      }

      id = R.id.social_connect_lnkd_label;
      TVFontMontserrat_Regular socialConnectLnkdLabel = ViewBindings.findChildViewById(rootView, id);
      if (socialConnectLnkdLabel == null) {
        break missingId;
      }

      id = R.id.social_connect_tw_btn;
      TVFontMontserrat_Regular socialConnectTwBtn = ViewBindings.findChildViewById(rootView, id);
      if (socialConnectTwBtn == null) {
        break missingId;
      }

      id = R.id.social_connect_tw_label;
      TVFontMontserrat_Regular socialConnectTwLabel = ViewBindings.findChildViewById(rootView, id);
      if (socialConnectTwLabel == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed, so a complete tree whose root is
      // not a LinearLayout fails here with ClassCastException instead of the missing-view message.
      return new SocialNetworksBinding((LinearLayout) rootView, appCompatImageView2,
          connectFacebookButton, connectGoogleButton, connectLinkedinButton, connectTwitterButton,
          imageView4, imageView5, imageView6, linearLayout10, linearLayout11, linearLayout8,
          linearLayout9, socialConnectFbBtn, socialConnectFbLabel, socialConnectGplusBtn,
          socialConnectGplusLabel, socialConnectLnkdBtn, socialConnectLnkdLabel,
          socialConnectTwBtn, socialConnectTwLabel);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name (package, type and entry) so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
