/*
 * Binds the sfoglio_index_section_item layout, a LinearLayout root holding an AppCompatImageView
 * named disclosure and a custom view named indexSectionName. bind resolves both by id, disclosure
 * first. It returns a complete binding, or throws a NullPointerException with the missing view's
 * resource name.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class SfoglioIndexSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView disclosure;

  @NonNull
  public final TVFontSoleSansNumber_Regular indexSectionName;

  private SfoglioIndexSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView disclosure,
      @NonNull TVFontSoleSansNumber_Regular indexSectionName) {
    this.rootView = rootView;
    this.disclosure = disclosure;
    this.indexSectionName = indexSectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfoglioIndexSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfoglioIndexSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot is false so that addView below runs
    // at most once, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.sfoglio_index_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfoglioIndexSectionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.disclosure;
      AppCompatImageView disclosure = ViewBindings.findChildViewById(rootView, id);
      if (disclosure == null) {
        break missingId;
      }

      // Reached only after disclosure was found, so a failure here reports indexSectionName.
      id = R.id.indexSectionName;
      TVFontSoleSansNumber_Regular indexSectionName = ViewBindings.findChildViewById(rootView, id);
      if (indexSectionName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new SfoglioIndexSectionItemBinding((LinearLayout) rootView, disclosure,
          indexSectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
