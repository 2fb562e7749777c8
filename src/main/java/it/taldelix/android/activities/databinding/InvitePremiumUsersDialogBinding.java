/*
 * Declares the typed view fields of the invite_premium_users_dialog layout and the static
 * factories that produce them. Every inflate and bind overload goes through the data-binding
 * library with this layout's ID. The library picks the concrete subclass, which fills the seven
 * fields from the inflated tree. The overloads without a component argument pass DataBindingUtil's
 * default component and otherwise behave like the deprecated ones.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public abstract class InvitePremiumUsersDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout qrCodePremiumDialogBackground;

  @NonNull
  public final LinearLayout qrCodePremiumDialogBox;

  @NonNull
  public final ImageView qrCodePremiumDialogCloseBtn;

  @NonNull
  public final ImageView qrCodePremiumDialogImg;

  @NonNull
  public final TVFontSoleSansNumber_Regular qrCodePremiumDialogText;

  @NonNull
  public final TVFontSoleSansNumber_Bold qrCodePremiumDialogTitle;

  @NonNull
  public final TVFontSoleSansNumber_Bold qrCodePremiumSubscriptionsButton;

  /**
   * _localFieldCount is the number of observable fields the library must track for this layout.
   * The remaining arguments are stored unchanged, so the caller must pass them in this parameter
   * order, title before the subscriptions button.
   */
  protected InvitePremiumUsersDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout qrCodePremiumDialogBackground, LinearLayout qrCodePremiumDialogBox,
      ImageView qrCodePremiumDialogCloseBtn, ImageView qrCodePremiumDialogImg,
      TVFontSoleSansNumber_Regular qrCodePremiumDialogText,
      TVFontSoleSansNumber_Bold qrCodePremiumDialogTitle,
      TVFontSoleSansNumber_Bold qrCodePremiumSubscriptionsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCodePremiumDialogBackground = qrCodePremiumDialogBackground;
    this.qrCodePremiumDialogBox = qrCodePremiumDialogBox;
    this.qrCodePremiumDialogCloseBtn = qrCodePremiumDialogCloseBtn;
    this.qrCodePremiumDialogImg = qrCodePremiumDialogImg;
    this.qrCodePremiumDialogText = qrCodePremiumDialogText;
    this.qrCodePremiumDialogTitle = qrCodePremiumDialogTitle;
    this.qrCodePremiumSubscriptionsButton = qrCodePremiumSubscriptionsButton;
  }

  @NonNull
  public static InvitePremiumUsersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the process-wide default component, so any component set through
    // DataBindingUtil applies here as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvitePremiumUsersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding subclass. root and
    // attachToRoot keep their usual LayoutInflater meaning, so attaching needs a non-null root.
    return ViewDataBinding.<InvitePremiumUsersDialogBinding>inflateInternal(inflater, R.layout.invite_premium_users_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static InvitePremiumUsersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvitePremiumUsersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree comes back detached and the root's layout_ attributes are
    // not turned into layout params.
    return ViewDataBinding.<InvitePremiumUsersDialogBinding>inflateInternal(inflater, R.layout.invite_premium_users_dialog, null, false, component);
  }

  public static InvitePremiumUsersDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvitePremiumUsersDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout ID, and the cast narrows it
    // to this type.
    return (InvitePremiumUsersDialogBinding)bind(component, view, R.layout.invite_premium_users_dialog);
  }
}
