/*
 * Declares the data-binding base type for the sfoglio_layout layout. It holds typed references to
 * the layout's views and to three nested bindings, and offers static inflate and bind entry
 * points. Each entry point without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). That twin calls ViewDataBinding.inflateInternal or the
 * static ViewDataBinding bind with R.layout.sfoglio_layout. The concrete subclass fills the fields
 * through the protected constructor.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import taldalor.pager.FlipperPager;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Medium;

public abstract class SfoglioLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TVFontSoleSansNumber_Medium currentPageLabel;

  @NonNull
  public final LinearLayout downloaderLayout;

  /**
   * Nullable, unlike most fields: the subclass passes null when the layout has no dropdown_menu
   * view, so callers must check before use.
   */
  @Nullable
  public final DropdownMenuSfogliatoreBinding dropdownMenu;

  @NonNull
  public final RelativeLayout idSfogliatore;

  /**
   * Binding of the included ad_view layout; it is marked nullable, so check it before use.
   */
  @Nullable
  public final AdViewBinding include;

  /**
   * Binding of the included invite_premium_users_dialog layout, also marked nullable.
   */
  @Nullable
  public final InvitePremiumUsersDialogBinding invitePremiumUsersDialogOneTime;

  @NonNull
  public final AppCompatImageView kebabButton;

  @NonNull
  public final LinearLayout linearButtons;

  @NonNull
  public final RelativeLayout navbar;

  @NonNull
  public final FlipperPager pagerFlipper;

  @NonNull
  public final LinearLayout thumbButton;

  @NonNull
  public final AppCompatImageView thumbIcon;

  @NonNull
  public final AppCompatImageView voiceAssistantSfogliatore;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The subclass passes 2, one per included
   * binding it observes for changes.
   */
  protected SfoglioLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, TVFontSoleSansNumber_Medium currentPageLabel,
      LinearLayout downloaderLayout, DropdownMenuSfogliatoreBinding dropdownMenu,
      RelativeLayout idSfogliatore, AdViewBinding include,
      InvitePremiumUsersDialogBinding invitePremiumUsersDialogOneTime,
      AppCompatImageView kebabButton, LinearLayout linearButtons, RelativeLayout navbar,
      FlipperPager pagerFlipper, LinearLayout thumbButton, AppCompatImageView thumbIcon,
      AppCompatImageView voiceAssistantSfogliatore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.currentPageLabel = currentPageLabel;
    this.downloaderLayout = downloaderLayout;
    this.dropdownMenu = dropdownMenu;
    this.idSfogliatore = idSfogliatore;
    this.include = include;
    this.invitePremiumUsersDialogOneTime = invitePremiumUsersDialogOneTime;
    this.kebabButton = kebabButton;
    this.linearButtons = linearButtons;
    this.navbar = navbar;
    this.pagerFlipper = pagerFlipper;
    this.thumbButton = thumbButton;
    this.thumbIcon = thumbIcon;
    this.voiceAssistantSfogliatore = voiceAssistantSfogliatore;
  }

  @NonNull
  public static SfoglioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, or null if none was set, for any binding
    // adapters of this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SfoglioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SfoglioLayoutBinding>inflateInternal(inflater, R.layout.sfoglio_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SfoglioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SfoglioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no parent layout params and is not attached
    // anywhere.
    return ViewDataBinding.<SfoglioLayoutBinding>inflateInternal(inflater, R.layout.sfoglio_layout, null, false, component);
  }

  @NonNull
  public static SfoglioLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SfoglioLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view through the class registered for R.layout.sfoglio_layout; the cast holds
    // because that layout maps to a subclass of this type.
    return (SfoglioLayoutBinding)bind(component, view, R.layout.sfoglio_layout);
  }
}
