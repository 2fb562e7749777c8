/*
 * Declares, for the data binding library, the typed fields of the article layout. These include a
 * WebView, several layouts, image views and image buttons, a ProgressBar, a VerticalSeekBar and
 * four nested bindings. The class is abstract, and every static entry point delegates to
 * ViewDataBinding, which inflates or binds R.layout.article_layout and returns the result cast to
 * this type. Each non-deprecated overload differs from its deprecated partner only by supplying
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.VerticalSeekBar;

public abstract class ArticleLayoutBinding extends ViewDataBinding {
  /**
   * Typed as a binding, not a view. adViewBottom, invitePremiumUsersDialog and playerSettingsView
   * are the same, so their views are reached through these objects' own fields.
   */
  @NonNull
  public final AdViewBinding adView;

  @NonNull
  public final AdViewBinding adViewBottom;

  @NonNull
  public final WebView articleWebview;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final RelativeLayout expandableVolumeBar;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final InvitePremiumUsersDialogBinding invitePremiumUsersDialog;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final RelativeLayout mainParent;

  @NonNull
  public final ConstraintLayout navbar;

  @NonNull
  public final AppCompatImageButton playerButtonBackward;

  @NonNull
  public final AppCompatImageView playerButtonClose;

  @NonNull
  public final AppCompatImageButton playerButtonForward;

  @NonNull
  public final AppCompatImageButton playerButtonPlayPause;

  @NonNull
  public final AppCompatImageButton playerButtonSettings;

  @NonNull
  public final AppCompatImageButton playerButtonVolume;

  @NonNull
  public final RelativeLayout playerContainer;

  @NonNull
  public final ProgressBar playerLoader;

  @NonNull
  public final PlayerSettingsDialogBinding playerSettingsView;

  @NonNull
  public final AppCompatImageView printButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView voiceAssistantArticle;

  @NonNull
  public final VerticalSeekBar volumeSeekbar;

  /**
   * Only subclasses can call this. The first three arguments go unchanged to ViewDataBinding, and
   * the rest fill the final fields exactly once, so a field never changes after construction.
   */
  protected ArticleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdViewBinding adView, AdViewBinding adViewBottom, WebView articleWebview,
      LinearLayout backButton, RelativeLayout expandableVolumeBar, AppCompatImageView favoriteButton,
      InvitePremiumUsersDialogBinding invitePremiumUsersDialog, LinearLayout linearLayout12,
      RelativeLayout mainParent, ConstraintLayout navbar, AppCompatImageButton playerButtonBackward,
      AppCompatImageView playerButtonClose, AppCompatImageButton playerButtonForward,
      AppCompatImageButton playerButtonPlayPause, AppCompatImageButton playerButtonSettings,
      AppCompatImageButton playerButtonVolume, RelativeLayout playerContainer,
      ProgressBar playerLoader, PlayerSettingsDialogBinding playerSettingsView,
      AppCompatImageView printButton, AppCompatImageView shareButton,
      AppCompatImageView voiceAssistantArticle, VerticalSeekBar volumeSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.adViewBottom = adViewBottom;
    this.articleWebview = articleWebview;
    this.backButton = backButton;
    this.expandableVolumeBar = expandableVolumeBar;
    this.favoriteButton = favoriteButton;
    this.invitePremiumUsersDialog = invitePremiumUsersDialog;
    this.linearLayout12 = linearLayout12;
    this.mainParent = mainParent;
    this.navbar = navbar;
    this.playerButtonBackward = playerButtonBackward;
    this.playerButtonClose = playerButtonClose;
    this.playerButtonForward = playerButtonForward;
    this.playerButtonPlayPause = playerButtonPlayPause;
    this.playerButtonSettings = playerButtonSettings;
    this.playerButtonVolume = playerButtonVolume;
    this.playerContainer = playerContainer;
    this.playerLoader = playerLoader;
    this.playerSettingsView = playerSettingsView;
    this.printButton = printButton;
    this.shareButton = shareButton;
    this.voiceAssistantArticle = voiceAssistantArticle;
    this.volumeSeekbar = volumeSeekbar;
  }

  @NonNull
  public static ArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the process-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the ViewBinding classes beside it, this passes attachToParent straight to the
    // library, which attaches the inflated view itself instead of calling addView here.
    return ViewDataBinding.<ArticleLayoutBinding>inflateInternal(inflater, R.layout.article_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means no parent supplies layout parameters and nothing is attached.
    return ViewDataBinding.<ArticleLayoutBinding>inflateInternal(inflater, R.layout.article_layout, null, false, component);
  }

  @NonNull
  public static ArticleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ArticleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binder registered for the article_layout ID and applies it
    // to view. The cast narrows the result to this abstract type for callers.
    return (ArticleLayoutBinding)bind(component, view, R.layout.article_layout);
  }
}
