/*
 * Binds the newsstand_reminder_last_readed_issue layout to a ConstraintLayout root and four named
 * children: two ImageViews and two TVFontSoleSansNumber_Medium text views. The inflate overloads
 * build the view tree and hand it to bind. bind finds each child by ID before constructing the
 * binding. A missing child aborts with NullPointerException naming its ID, so any binding returned
 * has all four fields set.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Medium;

public final class NewsstandReminderLastReadedIssueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reminderLastIssueCloseBtn;

  @NonNull
  public final ImageView reminderLastIssueImg;

  @NonNull
  public final TVFontSoleSansNumber_Medium reminderLastIssueSubtitle;

  @NonNull
  public final TVFontSoleSansNumber_Medium reminderLastIssueTitle;

  /**
   * The constructor is private and does no validation. It is reached only from bind after all four
   * lookups succeed.
   */
  private NewsstandReminderLastReadedIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView reminderLastIssueCloseBtn, @NonNull ImageView reminderLastIssueImg,
      @NonNull TVFontSoleSansNumber_Medium reminderLastIssueSubtitle,
      @NonNull TVFontSoleSansNumber_Medium reminderLastIssueTitle) {
    this.rootView = rootView;
    this.reminderLastIssueCloseBtn = reminderLastIssueCloseBtn;
    this.reminderLastIssueImg = reminderLastIssueImg;
    this.reminderLastIssueSubtitle = reminderLastIssueSubtitle;
    this.reminderLastIssueTitle = reminderLastIssueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsstandReminderLastReadedIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsstandReminderLastReadedIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root even when parent is given. parent
    // then only supplies layout params until addView below, which requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.newsstand_reminder_last_readed_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsstandReminderLastReadedIssueBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close button, image, subtitle, title, and id is updated before each
    // one. For example, if reminder_last_issue_subtitle is absent, id stays
    // R.id.reminder_last_issue_subtitle after the break, and the title lookup never happens.
    missingId: {
      id = R.id.reminder_last_issue_close_btn;
      ImageView reminderLastIssueCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (reminderLastIssueCloseBtn == null) {
        break missingId;
      }

      id = R.id.reminder_last_issue_img;
      ImageView reminderLastIssueImg = ViewBindings.findChildViewById(rootView, id);
      if (reminderLastIssueImg == null) {
        break missingId;
      }

      id = R.id.reminder_last_issue_subtitle;
      // The result is cast to TVFontSoleSansNumber_Medium on assignment. A different view class
      // under this ID throws ClassCastException here.
      TVFontSoleSansNumber_Medium reminderLastIssueSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderLastIssueSubtitle == null) {
        break missingId;
      }

      id = R.id.reminder_last_issue_title;
      TVFontSoleSansNumber_Medium reminderLastIssueTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderLastIssueTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new NewsstandReminderLastReadedIssueBinding((ConstraintLayout) rootView,
          reminderLastIssueCloseBtn, reminderLastIssueImg, reminderLastIssueSubtitle,
          reminderLastIssueTitle);
    }
    // getResourceName yields package:id/entry for the ID that failed, which becomes the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
