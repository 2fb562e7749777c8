/*
 * Wraps the bookmarks_fragment_new layout: a ConstraintLayout root holding four
 * TVFontSoleSansNumber_Regular views, an ImageView, a nested include bound as
 * AppBarTextButtonBinding, a LinearLayout and a RecyclerView of saved articles. inflate creates
 * the tree, and bind collects each child by id into final fields. bind throws on the first child
 * that is missing, so a returned binding has no null field.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class BookmarksFragmentNewBinding implements ViewBinding {private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bookmarksLayout;

  @NonNull
  public final TVFontSoleSansNumber_Regular deviceName;

  @NonNull
  public final TVFontSoleSansNumber_Regular deviceName2;

  @NonNull
  public final TVFontSoleSansNumber_Regular deviceName3;

  @NonNull
  public final TVFontSoleSansNumber_Regular deviceName5;

  @NonNull
  public final ImageView imageView12;

  /**
   * Holds a nested binding, not a view; bind builds it from the include4 child.
   */
  @NonNull
  public final AppBarTextButtonBinding include4;

  @NonNull
  public final LinearLayout layoutNoSavedArticles;

  @NonNull
  public final RecyclerView savedArticlesList;

  private BookmarksFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookmarksLayout, @NonNull TVFontSoleSansNumber_Regular deviceName,
      @NonNull TVFontSoleSansNumber_Regular deviceName2,
      @NonNull TVFontSoleSansNumber_Regular deviceName3,
      @NonNull TVFontSoleSansNumber_Regular deviceName5, @NonNull ImageView imageView12,
      @NonNull AppBarTextButtonBinding include4, @NonNull LinearLayout layoutNoSavedArticles,
      @NonNull RecyclerView savedArticlesList) {
    this.rootView = rootView;
    this.bookmarksLayout = bookmarksLayout;
    this.deviceName = deviceName;
    this.deviceName2 = deviceName2;
    this.deviceName3 = deviceName3;
    this.deviceName5 = deviceName5;
    this.imageView12 = imageView12;
    this.include4 = include4;
    this.layoutNoSavedArticles = layoutNoSavedArticles;
    this.savedArticlesList = savedArticlesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarksFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarksFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is inflated unattached, so it is this layout's own ConstraintLayout, which bind casts.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bookmarks_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarksFragmentNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as bookmarksLayout with no lookup, so both fields refer to the same
      // object. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout bookmarksLayout = (ConstraintLayout) rootView;

      id = R.id.device_name;
      // Each lookup stores its id in id before searching, so a break leaves id naming the first
      // missing view for the message below.
      TVFontSoleSansNumber_Regular deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name2;
      TVFontSoleSansNumber_Regular deviceName2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceName2 == null) {
        break missingId;
      }

      id = R.id.device_name3;
      TVFontSoleSansNumber_Regular deviceName3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceName3 == null) {
        break missingId;
      }

      id = R.id.device_name5;
      TVFontSoleSansNumber_Regular deviceName5 = ViewBindings.findChildViewById(rootView, id);
      if (deviceName5 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.include4;
      // The include is first found as a plain View. Only after the null check is it wrapped by
      // AppBarTextButtonBinding.bind, so a missing include is reported under the include4 id.
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }
      AppBarTextButtonBinding binding_include4 = AppBarTextButtonBinding.bind(include4);

      id = R.id.layout_no_saved_articles;
      LinearLayout layoutNoSavedArticles = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoSavedArticles == null) {
        break missingId;
      }

      id = R.id.savedArticlesList;
      RecyclerView savedArticlesList = ViewBindings.findChildViewById(rootView, id);
      if (savedArticlesList == null) {
        break missingId;
      }

      return new BookmarksFragmentNewBinding((ConstraintLayout) rootView, bookmarksLayout,
          deviceName, deviceName2, deviceName3, deviceName5, imageView12, binding_include4,
          layoutNoSavedArticles, savedArticlesList);
    }
    // Turns the numeric id into its resource name for the NullPointerException. For example, a
    // layout without savedArticlesList fails here, naming that id after all earlier lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
