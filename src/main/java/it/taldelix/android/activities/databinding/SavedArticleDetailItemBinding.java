/*
 * Binds the saved_article_detail_item layout. bind finds four required children under a
 * RelativeLayout root and passes them to a private constructor, and both inflate overloads go
 * through bind. A missing child stops the lookups and raises a NullPointerException naming its id,
 * so a returned binding never holds a null field.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Medium;

public final class SavedArticleDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clickableView;

  @NonNull
  public final ImageView optionButton;

  @NonNull
  public final TVFontSoleSansNumber_Regular savedData;

  @NonNull
  public final TVFontSoleSerifHeadline_Medium title;

  /**
   * Only bind calls this, and only after every reference has passed its null check.
   */
  private SavedArticleDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clickableView, @NonNull ImageView optionButton,
      @NonNull TVFontSoleSansNumber_Regular savedData, @NonNull TVFontSoleSerifHeadline_Medium title) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.optionButton = optionButton;
    this.savedData = savedData;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedArticleDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedArticleDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the returned root is this layout's RelativeLayout and not the
    // parent; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.saved_article_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedArticleDetailItemBinding bind(@NonNull View rootView) {
    // On leaving the block, id names the view that could not be found.
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the first absent view, in
    // the order clickableView, optionButton, savedData, title.
    missingId: {
      id = R.id.clickableView;
      ConstraintLayout clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.optionButton;
      ImageView optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.savedData;
      TVFontSoleSansNumber_Regular savedData = ViewBindings.findChildViewById(rootView, id);
      if (savedData == null) {
        break missingId;
      }

      id = R.id.title;
      TVFontSoleSerifHeadline_Medium title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Because of this cast, bind accepts only a RelativeLayout root; a ConstraintLayout root,
      // for instance, throws ClassCastException here.
      return new SavedArticleDetailItemBinding((RelativeLayout) rootView, clickableView, optionButton,
          savedData, title);
    }
    // Example: a root that has clickableView but lacks optionButton breaks at the second check.
    // The message then names R.id.optionButton, and savedData and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
