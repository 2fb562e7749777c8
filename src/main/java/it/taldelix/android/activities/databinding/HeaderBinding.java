/*
 * Binds the header layout. Its RelativeLayout root also serves as the header field, and three
 * AppCompatImageView buttons sit beneath it. bind finds the three buttons in order and builds the
 * binding, throwing at the first one missing; inflate only creates the tree first.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

/**
 * A view binding class for the layout resource <code>header.xml</code>.
 */
public final class HeaderBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * ID: <code>it.taldelix.android.activities:id/backButton</code>
   */
	@NonNull
  public final AppCompatImageView backButton;

  /**
   * ID: <code>it.taldelix.android.activities:id/bookmarksButton</code>
   */
	@NonNull
  public final AppCompatImageView bookmarksButton;

  /**
   * ID: <code>it.taldelix.android.activities:id/header</code>
   */
	@NonNull
  public final RelativeLayout header;

  /**
   * ID: <code>it.taldelix.android.activities:id/vocalAssistantButton</code>
   */
	@NonNull
  public final AppCompatImageView vocalAssistantButton;

  /**
   * rootView and header receive the same object, so changes made through either field affect one
   * view.
   */
  private HeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView bookmarksButton,
      @NonNull RelativeLayout header, @NonNull AppCompatImageView vocalAssistantButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bookmarksButton = bookmarksButton;
    this.header = header;
    this.vocalAssistantButton = vocalAssistantButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three real lookups run: backButton, bookmarksButton, vocalAssistantButton. header needs none,
   * since findChildViewById searches only beneath the root and would not match the root's own id.
   * The header cast runs before vocalAssistantButton is checked, so a root of another class fails
   * with ClassCastException even when that button is also missing.
   */
  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bookmarksButton;
      AppCompatImageView bookmarksButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksButton == null) {
        break missingId;
      }

      // The header view is the root layout itself.
      RelativeLayout header = (RelativeLayout) rootView;

      // Checked last, so if only this button is missing the error names it. If an earlier button
      // is missing, this lookup never runs.
      id = R.id.vocalAssistantButton;
      AppCompatImageView vocalAssistantButton = ViewBindings.findChildViewById(rootView, id);
      if (vocalAssistantButton == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as header.
      return new HeaderBinding((RelativeLayout) rootView, backButton, bookmarksButton, header,
          vocalAssistantButton);
    }
    // Example: with vocalAssistantButton absent, id still holds R.id.vocalAssistantButton and the
    // message ends in it.taldelix.android.activities:id/vocalAssistantButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
