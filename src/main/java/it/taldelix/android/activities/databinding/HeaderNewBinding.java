/*
 * Gives typed access to the back button, bookmarks icon, vocal assistant icon and root of the
 * header_new layout. Both inflate overloads build the view tree and pass its root to bind, which
 * looks up each child once and stores the references in final fields. bind also accepts a view
 * that was inflated elsewhere.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class HeaderNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backButtonNew;

  @NonNull
  public final AppCompatImageView bookmarksButton;

  @NonNull
  public final RelativeLayout newHeader;

  @NonNull
  public final AppCompatImageView vocalAssistantButton;

  private HeaderNewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backButtonNew,
      @NonNull AppCompatImageView bookmarksButton, @NonNull RelativeLayout newHeader,
      @NonNull AppCompatImageView vocalAssistantButton) {
    this.rootView = rootView;
    this.backButtonNew = backButtonNew;
    this.bookmarksButton = bookmarksButton;
    this.newHeader = newHeader;
    this.vocalAssistantButton = vocalAssistantButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach the view itself, so a parent here only supplies
    // matching layout params. Attaching happens just below, so a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the last lookup, so a break lands on the throw with the missing
    // view's ID; e.g. a layout without bookmarksButton reaches it with id equal to
    // R.id.bookmarksButton.
    int id;
    missingId: {
      id = R.id.backButtonNew;
      LinearLayout backButtonNew = ViewBindings.findChildViewById(rootView, id);
      if (backButtonNew == null) {
        break missingId;
      }

      id = R.id.bookmarksButton;
      AppCompatImageView bookmarksButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksButton == null) {
        break missingId;
      }

      // newHeader is the root itself and needs no lookup; a root that is not a RelativeLayout
      // fails here with a ClassCastException.
      RelativeLayout newHeader = (RelativeLayout) rootView;

      id = R.id.vocalAssistantButton;
      AppCompatImageView vocalAssistantButton = ViewBindings.findChildViewById(rootView, id);
      if (vocalAssistantButton == null) {
        break missingId;
      }

      return new HeaderNewBinding((RelativeLayout) rootView, backButtonNew, bookmarksButton,
          newHeader, vocalAssistantButton);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
