/*
 * Gives typed access to the views of one inflated layout whose root is a StickyScrollView. inflate
 * turns the layout resource into a view tree and passes its root to bind. bind looks up each
 * required child by id, wraps every included sub-layout in its own binding object, and hands all
 * results to the private constructor in one call. If a required view is absent, bind stops there
 * and throws a NullPointerException naming its resource, so an instance exists only when every
 * view was found. All fields are final and set once, so an instance is a fixed set of references
 * into that tree.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import taldalor.utility.StickyScrollView;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

/**
 * The constructor is private, so instances come only from inflate or bind; every public field
 * points at a view inside the tree that getRoot returns, and the class holds no other state.
 */
public final class EdicolaQuotidianoFragmentNewBinding implements ViewBinding {
  /**
   * Same object as newLandingScrollView: bind casts the root for both rather than searching for
   * the scroll view among its children.
   */
  @NonNull
  private final StickyScrollView rootView;

  @NonNull
  public final TVFontSoleSansNumber_Bold archiveLinkNew;

  @NonNull
  public final ImageView archiveLinkNewMask;

  @NonNull
  public final DiscreteScrollView carousel;

  /**
   * Included sub-layouts are stored as the binding built from the include's root view, not as that
   * view, so code reaches their contents through the nested binding.
   */
  @NonNull
  public final AdViewBinding newLandingAdvMiddle;

  @NonNull
  public final RelativeLayout newLandingAdvMiddleContainer;

  @NonNull
  public final AdViewBinding newLandingAdvTop;

  @NonNull
  public final RelativeLayout newLandingAdvTopContainer;

  @NonNull
  public final LinearLayout newLandingContainerToppodcasts;

  @NonNull
  public final NewLandingEventBinding newLandingEvent;

  @NonNull
  public final TVFontSoleSansNumber_Bold newLandingGreeting;

  @NonNull
  public final TVFontSoleSansNumber_Regular newLandingGreetingDate;

  @NonNull
  public final NewLandingNotificationBinding newLandingNotification;

  /**
   * The two podcast-of-the-day fields share one binding type but are built from two different
   * include roots, so each holds its own set of view references.
   */
  @NonNull
  public final NewLandingTopPodcastItemBinding newLandingPodcastOfTheDay1;

  @NonNull
  public final NewLandingTopPodcastItemBinding newLandingPodcastOfTheDay2;

  /**
   * The RecyclerViews are bound only as views; nothing here sets an adapter or layout manager, so
   * the caller must supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView newLandingRecyclerBestseller;

  @NonNull
  public final RecyclerView newLandingRecyclerInsert;

  @NonNull
  public final RecyclerView newLandingRecyclerNtp;

  @NonNull
  public final RecyclerView newLandingRecyclerPodcast;

  @NonNull
  public final RecyclerView newLandingRecyclerTopstories;

  @NonNull
  public final NewsstandReminderLastReadedIssueBinding newLandingReminderLastReadView;

  /**
   * Refers to the root itself, not to a descendant; it is also what getRoot returns.
   */
  @NonNull
  public final StickyScrollView newLandingScrollView;

  @NonNull
  public final TVFontSoleSansNumber_Bold titleBestseller;

  @NonNull
  public final TVFontSoleSansNumber_Bold titleHomepage;

  @NonNull
  public final TVFontSoleSansNumber_Bold titleInsert;

  @NonNull
  public final TVFontSoleSansNumber_Bold titleNtp;

  @NonNull
  public final TVFontSoleSansNumber_Bold titlePodcast;

  @NonNull
  public final TVFontSoleSansNumber_Bold titlePodcastNoMiss;

  @NonNull
  public final TVFontSoleSansNumber_Bold titleTopstory;

  /**
   * Called only from bind after every lookup has succeeded, so no argument reaches it as null; it
   * stores references and performs no checks of its own.
   */
  private EdicolaQuotidianoFragmentNewBinding(@NonNull StickyScrollView rootView,
      @NonNull TVFontSoleSansNumber_Bold archiveLinkNew, @NonNull ImageView archiveLinkNewMask,
      @NonNull DiscreteScrollView carousel, @NonNull AdViewBinding newLandingAdvMiddle,
      @NonNull RelativeLayout newLandingAdvMiddleContainer, @NonNull AdViewBinding newLandingAdvTop,
      @NonNull RelativeLayout newLandingAdvTopContainer,
      @NonNull LinearLayout newLandingContainerToppodcasts,
      @NonNull NewLandingEventBinding newLandingEvent,
      @NonNull TVFontSoleSansNumber_Bold newLandingGreeting,
      @NonNull TVFontSoleSansNumber_Regular newLandingGreetingDate,
      @NonNull NewLandingNotificationBinding newLandingNotification,
      @NonNull NewLandingTopPodcastItemBinding newLandingPodcastOfTheDay1,
      @NonNull NewLandingTopPodcastItemBinding newLandingPodcastOfTheDay2,
      @NonNull RecyclerView newLandingRecyclerBestseller, @NonNull RecyclerView newLandingRecyclerInsert,
      @NonNull RecyclerView newLandingRecyclerNtp, @NonNull RecyclerView newLandingRecyclerPodcast,
      @NonNull RecyclerView newLandingRecyclerTopstories,
      @NonNull NewsstandReminderLastReadedIssueBinding newLandingReminderLastReadView,
      @NonNull StickyScrollView newLandingScrollView,
      @NonNull TVFontSoleSansNumber_Bold titleBestseller,
      @NonNull TVFontSoleSansNumber_Bold titleHomepage, @NonNull TVFontSoleSansNumber_Bold titleInsert,
      @NonNull TVFontSoleSansNumber_Bold titleNtp, @NonNull TVFontSoleSansNumber_Bold titlePodcast,
      @NonNull TVFontSoleSansNumber_Bold titlePodcastNoMiss,
      @NonNull TVFontSoleSansNumber_Bold titleTopstory) {
    this.rootView = rootView;
    this.archiveLinkNew = archiveLinkNew;
    this.archiveLinkNewMask = archiveLinkNewMask;
    this.carousel = carousel;
    this.newLandingAdvMiddle = newLandingAdvMiddle;
    this.newLandingAdvMiddleContainer = newLandingAdvMiddleContainer;
    this.newLandingAdvTop = newLandingAdvTop;
    this.newLandingAdvTopContainer = newLandingAdvTopContainer;
    this.newLandingContainerToppodcasts = newLandingContainerToppodcasts;
    this.newLandingEvent = newLandingEvent;
    this.newLandingGreeting = newLandingGreeting;
    this.newLandingGreetingDate = newLandingGreetingDate;
    this.newLandingNotification = newLandingNotification;
    this.newLandingPodcastOfTheDay1 = newLandingPodcastOfTheDay1;
    this.newLandingPodcastOfTheDay2 = newLandingPodcastOfTheDay2;
    this.newLandingRecyclerBestseller = newLandingRecyclerBestseller;
    this.newLandingRecyclerInsert = newLandingRecyclerInsert;
    this.newLandingRecyclerNtp = newLandingRecyclerNtp;
    this.newLandingRecyclerPodcast = newLandingRecyclerPodcast;
    this.newLandingRecyclerTopstories = newLandingRecyclerTopstories;
    this.newLandingReminderLastReadView = newLandingReminderLastReadView;
    this.newLandingScrollView = newLandingScrollView;
    this.titleBestseller = titleBestseller;
    this.titleHomepage = titleHomepage;
    this.titleInsert = titleInsert;
    this.titleNtp = titleNtp;
    this.titlePodcast = titlePodcast;
    this.titlePodcastNoMiss = titlePodcastNoMiss;
    this.titleTopstory = titleTopstory;
  }

  /**
   * The covariant return type lets callers use the StickyScrollView without a cast while still
   * meeting the ViewBinding contract, whose getRoot returns View.
   */
  @Override
  @NonNull
  public StickyScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and the tree is left detached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static EdicolaQuotidianoFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced by addView; with attachToParent false, parent may be null.
   */
  @NonNull
  public static EdicolaQuotidianoFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, which is
    // what bind must receive; a non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.edicola_quotidiano_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if bind throws, the inflated tree has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the first absent view ends the search: if both carousel and
   * title_ntp were missing, the exception would name only carousel, since title_ntp is never
   * checked.
   */
  @NonNull
  public static EdicolaQuotidianoFragmentNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return at its end and falls through to the error
    // path, with id still holding the value that failed.
    missingId: {
      // The search covers the views below rootView, so a view with this id elsewhere in the window
      // but outside this tree still counts as missing.
      id = R.id.archive_link_new;
      TVFontSoleSansNumber_Bold archiveLinkNew = ViewBindings.findChildViewById(rootView, id);
      if (archiveLinkNew == null) {
        break missingId;
      }

      id = R.id.archive_link_new_mask;
      ImageView archiveLinkNewMask = ViewBindings.findChildViewById(rootView, id);
      if (archiveLinkNewMask == null) {
        break missingId;
      }

      id = R.id.carousel;
      DiscreteScrollView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      // An include is first found as a plain View under the include's id and checked for null, so
      // a missing include is reported under that id before any nested binding is built.
      id = R.id.new_landing_adv_middle;
      View newLandingAdvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (newLandingAdvMiddle == null) {
        break missingId;
      }
      // The nested binding is created at once, so its own lookups run here, before the outer views
      // that follow are searched.
      AdViewBinding binding_newLandingAdvMiddle = AdViewBinding.bind(newLandingAdvMiddle);

      id = R.id.new_landing_adv_middle_container;
      RelativeLayout newLandingAdvMiddleContainer = ViewBindings.findChildViewById(rootView, id);
      if (newLandingAdvMiddleContainer == null) {
        break missingId;
      }

      id = R.id.new_landing_adv_top;
      View newLandingAdvTop = ViewBindings.findChildViewById(rootView, id);
      if (newLandingAdvTop == null) {
        break missingId;
      }
      AdViewBinding binding_newLandingAdvTop = AdViewBinding.bind(newLandingAdvTop);

      id = R.id.new_landing_adv_top_container;
      RelativeLayout newLandingAdvTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (newLandingAdvTopContainer == null) {
        break missingId;
      }

      id = R.id.new_landing_container_toppodcasts;
      LinearLayout newLandingContainerToppodcasts = ViewBindings.findChildViewById(rootView, id);
      if (newLandingContainerToppodcasts == null) {
        break missingId;
      }

      id = R.id.new_landing_event;
      View newLandingEvent = ViewBindings.findChildViewById(rootView, id);
      if (newLandingEvent == null) {
        break missingId;
      }
      NewLandingEventBinding binding_newLandingEvent = NewLandingEventBinding.bind(newLandingEvent);

      id = R.id.new_landing_greeting;
      TVFontSoleSansNumber_Bold newLandingGreeting = ViewBindings.findChildViewById(rootView, id);
      if (newLandingGreeting == null) {
        break missingId;
      }

      id = R.id.new_landing_greeting_date;
      TVFontSoleSansNumber_Regular newLandingGreetingDate = ViewBindings.findChildViewById(rootView, id);
      if (newLandingGreetingDate == null) {
        break missingId;
      }

      id = R.id.new_landing_notification;
      View newLandingNotification = ViewBindings.findChildViewById(rootView, id);
      if (newLandingNotification == null) {
        break missingId;
      }
      NewLandingNotificationBinding binding_newLandingNotification = NewLandingNotificationBinding.bind(newLandingNotification);

      id = R.id.new_landing_podcast_of_the_day_1;
      View newLandingPodcastOfTheDay1 = ViewBindings.findChildViewById(rootView, id);
      if (newLandingPodcastOfTheDay1 == null) {
        break missingId;
      }
      NewLandingTopPodcastItemBinding binding_newLandingPodcastOfTheDay1 = NewLandingTopPodcastItemBinding.bind(newLandingPodcastOfTheDay1);

      id = R.id.new_landing_podcast_of_the_day_2;
      View newLandingPodcastOfTheDay2 = ViewBindings.findChildViewById(rootView, id);
      if (newLandingPodcastOfTheDay2 == null) {
        break missingId;
      }
      NewLandingTopPodcastItemBinding binding_newLandingPodcastOfTheDay2 = NewLandingTopPodcastItemBinding.bind(newLandingPodcastOfTheDay2);

      id = R.id.new_landing_recycler_bestseller;
      RecyclerView newLandingRecyclerBestseller = ViewBindings.findChildViewById(rootView, id);
      if (newLandingRecyclerBestseller == null) {
        break missingId;
      }

      id = R.id.new_landing_recycler_insert;
      RecyclerView newLandingRecyclerInsert = ViewBindings.findChildViewById(rootView, id);
      if (newLandingRecyclerInsert == null) {
        break missingId;
      }

      id = R.id.new_landing_recycler_ntp;
      RecyclerView newLandingRecyclerNtp = ViewBindings.findChildViewById(rootView, id);
      if (newLandingRecyclerNtp == null) {
        break missingId;
      }

      id = R.id.new_landing_recycler_podcast;
      RecyclerView newLandingRecyclerPodcast = ViewBindings.findChildViewById(rootView, id);
      if (newLandingRecyclerPodcast == null) {
        break missingId;
      }

      id = R.id.new_landing_recycler_topstories;
      RecyclerView newLandingRecyclerTopstories = ViewBindings.findChildViewById(rootView, id);
      if (newLandingRecyclerTopstories == null) {
        break missingId;
      }

      id = R.id.new_landing_reminder_last_read_view;
      View newLandingReminderLastReadView = ViewBindings.findChildViewById(rootView, id);
      if (newLandingReminderLastReadView == null) {
        break missingId;
      }
      NewsstandReminderLastReadedIssueBinding binding_newLandingReminderLastReadView = NewsstandReminderLastReadedIssueBinding.bind(newLandingReminderLastReadView);

      // No lookup is made: the scroll view is the root, and the search above only examines views
      // below the root. The cast throws ClassCastException if rootView is of another type, though
      // only once every earlier lookup has succeeded.
      StickyScrollView newLandingScrollView = (StickyScrollView) rootView;

      id = R.id.title_bestseller;
      TVFontSoleSansNumber_Bold titleBestseller = ViewBindings.findChildViewById(rootView, id);
      if (titleBestseller == null) {
        break missingId;
      }

      id = R.id.title_homepage;
      TVFontSoleSansNumber_Bold titleHomepage = ViewBindings.findChildViewById(rootView, id);
      if (titleHomepage == null) {
        break missingId;
      }

      id = R.id.title_insert;
      TVFontSoleSansNumber_Bold titleInsert = ViewBindings.findChildViewById(rootView, id);
      if (titleInsert == null) {
        break missingId;
      }

      id = R.id.title_ntp;
      TVFontSoleSansNumber_Bold titleNtp = ViewBindings.findChildViewById(rootView, id);
      if (titleNtp == null) {
        break missingId;
      }

      id = R.id.title_podcast;
      TVFontSoleSansNumber_Bold titlePodcast = ViewBindings.findChildViewById(rootView, id);
      if (titlePodcast == null) {
        break missingId;
      }

      id = R.id.title_podcast_no_miss;
      TVFontSoleSansNumber_Bold titlePodcastNoMiss = ViewBindings.findChildViewById(rootView, id);
      if (titlePodcastNoMiss == null) {
        break missingId;
      }

      id = R.id.title_topstory;
      TVFontSoleSansNumber_Bold titleTopstory = ViewBindings.findChildViewById(rootView, id);
      if (titleTopstory == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order exactly: many neighbouring parameters share a type, so swapping two of
      // them would still compile but bind the wrong views.
      return new EdicolaQuotidianoFragmentNewBinding((StickyScrollView) rootView, archiveLinkNew,
          archiveLinkNewMask, carousel, binding_newLandingAdvMiddle, newLandingAdvMiddleContainer,
          binding_newLandingAdvTop, newLandingAdvTopContainer, newLandingContainerToppodcasts,
          binding_newLandingEvent, newLandingGreeting, newLandingGreetingDate,
          binding_newLandingNotification, binding_newLandingPodcastOfTheDay1,
          binding_newLandingPodcastOfTheDay2, newLandingRecyclerBestseller, newLandingRecyclerInsert,
          newLandingRecyclerNtp, newLandingRecyclerPodcast, newLandingRecyclerTopstories,
          binding_newLandingReminderLastReadView, newLandingScrollView, titleBestseller, titleHomepage,
          titleInsert, titleNtp, titlePodcast, titlePodcastNoMiss, titleTopstory);
    }
    // Turns the failed numeric id into its full resource name, in package:type/entry form, so the
    // message identifies the view by name rather than by an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with an absent
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
