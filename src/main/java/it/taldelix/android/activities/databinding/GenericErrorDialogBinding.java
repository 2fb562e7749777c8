/*
 * Binds the generic_error_dialog layout: a RelativeLayout root with a message view, a title view
 * and a neutral button, each typed with one of the TVFontSoleSansNumber classes. bind finds the
 * three views in order and builds the binding, throwing at the first one it cannot find. The
 * inflate methods only create the tree before calling bind.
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
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

/**
 * A view binding class for the layout resource <code>generic_error_dialog.xml</code>.
 */
public final class GenericErrorDialogBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * ID: <code>it.taldelix.android.activities:id/error_message_text_view</code>
   */
	@NonNull
  public final TVFontSoleSansNumber_Regular errorMessageTextView;

  /**
   * ID: <code>it.taldelix.android.activities:id/error_title_text_view</code>
   */
	@NonNull
  public final TVFontSoleSansNumber_Bold errorTitleTextView;

  /**
   * ID: <code>it.taldelix.android.activities:id/neutral_button</code>
   */
	@NonNull
  public final TVFontSoleSansNumber_Bold neutralButton;

  /**
   * errorTitleTextView and neutralButton have the same type. The argument order in bind's call
   * must match this parameter order, or the two would be silently swapped.
   */
  private GenericErrorDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TVFontSoleSansNumber_Regular errorMessageTextView,
      @NonNull TVFontSoleSansNumber_Bold errorTitleTextView,
      @NonNull TVFontSoleSansNumber_Bold neutralButton) {
    this.rootView = rootView;
    this.errorMessageTextView = errorMessageTextView;
    this.errorTitleTextView = errorTitleTextView;
    this.neutralButton = neutralButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static GenericErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is message, then title, then button. A missing message view is reported even if the
   * other two are also absent.
   */
  @NonNull
  public static GenericErrorDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.error_message_text_view;
      TVFontSoleSansNumber_Regular errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.error_title_text_view;
      TVFontSoleSansNumber_Bold errorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTextView == null) {
        break missingId;
      }

      id = R.id.neutral_button;
      // The neutral button is looked up as TVFontSoleSansNumber_Bold, the same type as the title.
      // A view of another class with this id raises ClassCastException here.
      TVFontSoleSansNumber_Bold neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three views were found.
      return new GenericErrorDialogBinding((RelativeLayout) rootView, errorMessageTextView,
          errorTitleTextView, neutralButton);
    }
    // getResourceName maps the number back to a name such as
    // it.taldelix.android.activities:id/neutral_button for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
