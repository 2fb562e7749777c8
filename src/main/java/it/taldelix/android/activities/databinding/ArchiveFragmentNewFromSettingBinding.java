/*
 * Binds the archive_fragment_new_from_setting layout. bind looks up eight ids in field order and
 * turns the views found for actionbar_new, archiveGridview and archive_tabbar_new into nested
 * bindings. It uses the root itself as layoutArchive and builds the object only when every lookup
 * succeeds. The first null lookup ends the labeled block, and that id's resource name goes into
 * the thrown exception. Both inflate overloads create the tree from the layout and delegate to
 * bind, so every entry point runs the same checks.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

public final class ArchiveFragmentNewFromSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by HeaderNewBinding.bind from the view with id actionbar_new. The field name drops the
   * underscore that the resource id has.
   */
  @NonNull
  public final HeaderNewBinding actionbarNew;

  @NonNull
  public final ArchiveGridviewBinding archiveGridview;

  /**
   * Built by TabBarBinding.bind from the view with id archive_tabbar_new.
   */
  @NonNull
  public final TabBarBinding archiveTabbarNew;

  @NonNull
  public final CardView cardViewTestata;

  @NonNull
  public final AppCompatImageView imageView3;

  /**
   * An alias of the root view; bind takes it from rootView without a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutArchive;

  /**
   * Looked up by the id progressBar_new and held as a plain ConstraintLayout, with no nested
   * binding.
   */
  @NonNull
  public final ConstraintLayout progressBarNew;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final TVFontSoleSansNumber_Regular textViewTestata;

  private ArchiveFragmentNewFromSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderNewBinding actionbarNew, @NonNull ArchiveGridviewBinding archiveGridview,
      @NonNull TabBarBinding archiveTabbarNew, @NonNull CardView cardViewTestata,
      @NonNull AppCompatImageView imageView3, @NonNull ConstraintLayout layoutArchive,
      @NonNull ConstraintLayout progressBarNew, @NonNull AppCompatImageView searchButton,
      @NonNull TVFontSoleSansNumber_Regular textViewTestata) {
    this.rootView = rootView;
    this.actionbarNew = actionbarNew;
    this.archiveGridview = archiveGridview;
    this.archiveTabbarNew = archiveTabbarNew;
    this.cardViewTestata = cardViewTestata;
    this.imageView3 = imageView3;
    this.layoutArchive = layoutArchive;
    this.progressBarNew = progressBarNew;
    this.searchButton = searchButton;
    this.textViewTestata = textViewTestata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveFragmentNewFromSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveFragmentNewFromSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.archive_fragment_new_from_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveFragmentNewFromSettingBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      View actionbarNew;
      id = R.id.actionbar_new;
      actionbarNew = ViewBindings.findChildViewById(rootView, id);
      if (actionbarNew == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its view is found. A failure inside one of them therefore
      // surfaces before any later id is checked.
      HeaderNewBinding binding_actionbarNew = HeaderNewBinding.bind(actionbarNew);

      View archiveGridview;
      id = R.id.archiveGridview;
      archiveGridview = ViewBindings.findChildViewById(rootView, id);
      if (archiveGridview == null) {
        break missingId;
      }
      ArchiveGridviewBinding binding_archiveGridview = ArchiveGridviewBinding.bind(archiveGridview);

      View archiveTabbarNew;
      id = R.id.archive_tabbar_new;
      archiveTabbarNew = ViewBindings.findChildViewById(rootView, id);
      if (archiveTabbarNew == null) {
        break missingId;
      }
      TabBarBinding binding_archiveTabbarNew = TabBarBinding.bind(archiveTabbarNew);

      CardView cardViewTestata;
      id = R.id.cardViewTestata;
      cardViewTestata = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTestata == null) {
        break missingId;
      }

      AppCompatImageView imageView3;
      id = R.id.imageView3;
      imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // There is no lookup here. The cast fails with ClassCastException for a root that is not a
      // ConstraintLayout, before progressBar_new and the later ids are checked.
      ConstraintLayout layoutArchive = (ConstraintLayout) rootView;

      ConstraintLayout progressBarNew;
      id = R.id.progressBar_new;
      progressBarNew = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNew == null) {
        break missingId;
      }

      AppCompatImageView searchButton;
      id = R.id.searchButton;
      searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      TVFontSoleSansNumber_Regular textViewTestata;
      id = R.id.textViewTestata;
      textViewTestata = ViewBindings.findChildViewById(rootView, id);
      if (textViewTestata == null) {
        break missingId;
      }

      // rootView is cast again here even though layoutArchive already holds the same cast value,
      // so both fields end up as the same object.
      return new ArchiveFragmentNewFromSettingBinding((ConstraintLayout) rootView,
          binding_actionbarNew, binding_archiveGridview, binding_archiveTabbarNew, cardViewTestata,
          imageView3, layoutArchive, progressBarNew, searchButton, textViewTestata);
    }
    // Reached only through break. For example, if progressBar_new is absent, the message ends in
    // :id/progressBar_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
