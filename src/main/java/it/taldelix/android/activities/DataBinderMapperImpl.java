/*
 * Maps layout resource ids and root-view tags to binding classes for six layouts. getDataBinder
 * turns a resource id into a small local constant through a sparse lookup. It then checks the root
 * view's tag string before building the matching binding. getLayoutId goes the other way, from tag
 * to resource id. collectDependencies adds the base adapters mapper so lookups can chain past
 * layouts this class does not know.
 */
package it.taldelix.android.activities;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.taldelix.android.activities.databinding.AdViewBindingImpl;
import it.taldelix.android.activities.databinding.ArticleLayoutBindingImpl;
import it.taldelix.android.activities.databinding.DisclaimerDialogBindingImpl;
import it.taldelix.android.activities.databinding.InvitePremiumUsersDialogBindingImpl;
import it.taldelix.android.activities.databinding.SfoglioLayoutBindingImpl;
import it.taldelix.android.activities.databinding.StarterFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * has to mean "not one of these layouts".
   */
  private static final int LAYOUT_ADVIEW = 1;

  private static final int LAYOUT_ARTICLELAYOUT = 2;

  private static final int LAYOUT_DISCLAIMERDIALOG = 3;

  private static final int LAYOUT_INVITEPREMIUMUSERSDIALOG = 4;

  private static final int LAYOUT_SFOGLIOLAYOUT = 5;

  private static final int LAYOUT_STARTERFRAGMENT = 6;

  /**
   * Resource id to local constant; the capacity of 6 matches the six entries put in the static
   * block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_view, LAYOUT_ADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_layout, LAYOUT_ARTICLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.disclaimer_dialog, LAYOUT_DISCLAIMERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_premium_users_dialog, LAYOUT_INVITEPREMIUMUSERSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sfoglio_layout, LAYOUT_SFOGLIOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.starter_fragment, LAYOUT_STARTERFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0, skips the whole block and returns null, which leaves the id
    // to other mappers such as the one added in collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout needs a tag on its root view. A missing tag throws RuntimeException before
      // the switch. A wrong tag throws IllegalArgumentException inside it: for ad_view, only the
      // exact string "layout/ad_view_0" yields AdViewBindingImpl, and any other tag value throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADVIEW: {
          if ("layout/ad_view_0".equals(tag)) {
            return new AdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLELAYOUT: {
          if ("layout/article_layout_0".equals(tag)) {
            return new ArticleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCLAIMERDIALOG: {
          if ("layout/disclaimer_dialog_0".equals(tag)) {
            return new DisclaimerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for disclaimer_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITEPREMIUMUSERSDIALOG: {
          if ("layout/invite_premium_users_dialog_0".equals(tag)) {
            return new InvitePremiumUsersDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invite_premium_users_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SFOGLIOLAYOUT: {
          if ("layout/sfoglio_layout_0".equals(tag)) {
            return new SfoglioLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sfoglio_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTERFRAGMENT: {
          if ("layout/starter_fragment_0".equals(tag)) {
            return new StarterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for starter_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts; every known case either returns a binding or throws first.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so this variant returns null even for known layouts, but only
      // after the tag check, so an untagged first view still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for missing keys, so any id other than 0 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the single dependency mapper consulted after this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds only id 0, mapped to the name "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Tag to resource id, the reverse of the tag checks in getDataBinder; the keys must match
     * those compared strings exactly or getLayoutId and getDataBinder will disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/ad_view_0", R.layout.ad_view);
      sKeys.put("layout/article_layout_0", R.layout.article_layout);
      sKeys.put("layout/disclaimer_dialog_0", R.layout.disclaimer_dialog);
      sKeys.put("layout/invite_premium_users_dialog_0", R.layout.invite_premium_users_dialog);
      sKeys.put("layout/sfoglio_layout_0", R.layout.sfoglio_layout);
      sKeys.put("layout/starter_fragment_0", R.layout.starter_fragment);
    }
  }
}
