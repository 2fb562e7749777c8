/*
 * Binds the live_update_item layout, whose root is a CardView, to typed fields for its
 * description, time, title and continue text views. Both inflate overloads end in bind, which
 * looks up the four children in order and throws on the first one missing. The root needs no
 * lookup and is stored twice: as the private root and as the public cardLive.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Medium;

public final class LiveUpdateItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TVFontSoleSansNumber_Regular articleDescription;

  @NonNull
  public final TVFontSoleSerifHeadline_Medium articleTime;

  @NonNull
  public final TVFontSoleSerifHeadline_Medium articleTitle;

  @NonNull
  public final TVFontSoleSansNumber_Regular btnContinue;

  /**
   * Same object as the root returned by getRoot(), not a separate child view.
   */
  @NonNull
  public final CardView cardLive;

  /**
   * articleTime and articleTitle share a type, as do articleDescription and btnContinue, so their
   * argument positions must match the field order or the wrong views are wired without a compile
   * error.
   */
  private LiveUpdateItemBinding(@NonNull CardView rootView,
      @NonNull TVFontSoleSansNumber_Regular articleDescription,
      @NonNull TVFontSoleSerifHeadline_Medium articleTime,
      @NonNull TVFontSoleSerifHeadline_Medium articleTitle,
      @NonNull TVFontSoleSansNumber_Regular btnContinue,
      @NonNull CardView cardLive) {
    this.rootView = rootView;
    this.articleDescription = articleDescription;
    this.articleTime = articleTime;
    this.articleTitle = articleTitle;
    this.btnContinue = btnContinue;
    this.cardLive = cardLive;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call and the optional addView below does the attaching,
    // so a parent must be supplied whenever attachToParent is true.
    View root = inflater.inflate(R.layout.live_update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveUpdateItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error after the labeled block can name the missing
    // child.
    int id;
    missingId: {
      id = R.id.article_description;
      TVFontSoleSansNumber_Regular articleDescription = ViewBindings.findChildViewById(rootView, id);
      if (articleDescription == null) {
        break missingId;
      }

      id = R.id.article_time;
      TVFontSoleSerifHeadline_Medium articleTime = ViewBindings.findChildViewById(rootView, id);
      if (articleTime == null) {
        break missingId;
      }

      id = R.id.article_title;
      TVFontSoleSerifHeadline_Medium articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TVFontSoleSansNumber_Regular btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // cardLive needs no lookup because it is the root; this cast throws ClassCastException if
      // the root is not a CardView, before any binding is built.
      CardView cardLive = (CardView) rootView;

      return new LiveUpdateItemBinding((CardView) rootView, articleDescription, articleTime,
          articleTitle, btnContinue, cardLive);
    }
    // Only reached by a break; for example, if article_time is absent, id still holds that id and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
