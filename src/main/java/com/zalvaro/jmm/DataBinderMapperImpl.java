/*
 * Turns a data-binding layout id and its inflated root view into the matching generated binding
 * object. A static table maps each R.layout id to a local constant from 1 to 23; getDataBinder
 * looks the id up, checks the root view's tag against the one expected for that constant and
 * constructs the BindingImpl, or throws when the tag differs. getLayoutId and convertBrIdToString
 * run the other way, from a tag to a layout id and from a BR id to its name, through two lazily
 * built tables. collectDependencies returns the mappers of the androidx base adapters and of the
 * com.velnono.lib.base module.
 */
package com.zalvaro.jmm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout of the app to its binding class, as the data-binding compiler
 * generates it. A layout's root view carries the tag "layout/<name>_0"; a view whose tag does not
 * match the layout it is bound as is refused.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout it does not know; a new layout needs the next free number, a
   * put in the static block, a case in getDataBinder and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYINVITEFRIEND = 1;
  private static final int LAYOUT_ACTIVITYINVITESHAREPAGE = 2;
  private static final int LAYOUT_ACTIVITYMAIN = 3;
  private static final int LAYOUT_DIALOGEPISODEPANEL = 4;
  private static final int LAYOUT_FRAGMENTHOME = 5;
  private static final int LAYOUT_FRAGMENTMYWATCH = 6;
  private static final int LAYOUT_FRAGMENTPLAYLET = 7;
  private static final int LAYOUT_FRAGMENTPLAYLETLIST = 8;
  private static final int LAYOUT_FRAGMENTPROFILE = 9;
  private static final int LAYOUT_FRAGMENTRECHARGE = 10;
  private static final int LAYOUT_FRAGMENTRECHARGEPOINTS = 11;
  private static final int LAYOUT_FRAGMENTRECHARGEVIP = 12;
  private static final int LAYOUT_ITEMHOMEMENU = 13;
  private static final int LAYOUT_ITEMLOGINMENU = 14;
  private static final int LAYOUT_ITEMMINEMENU = 15;
  private static final int LAYOUT_ITEMMYWATCHFAVORITE = 16;
  private static final int LAYOUT_ITEMPLAYETLISTMENU = 17;
  private static final int LAYOUT_ITEMPLAYLETITEM = 18;
  private static final int LAYOUT_ITEMRECHARGEMENU = 19;
  private static final int LAYOUT_ITEMRECHARGEPOINTS = 20;
  private static final int LAYOUT_ITEMRECHARGEVIP = 21;
  private static final int LAYOUT_ITEMRECHARGEVIPSELECTED = 22;
  private static final int LAYOUT_TITLELAYOUT = 23;

  /**
   * Keyed by R.layout id. 23 is only the starting capacity: 30 ids are put below because several
   * layouts share a constant, and the array grows to hold them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friend, LAYOUT_ACTIVITYINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_share_page, LAYOUT_ACTIVITYINVITESHAREPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_episode_panel, LAYOUT_DIALOGEPISODEPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mywatch, LAYOUT_FRAGMENTMYWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlet, LAYOUT_FRAGMENTPLAYLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlet_list, LAYOUT_FRAGMENTPLAYLETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge, LAYOUT_FRAGMENTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_points, LAYOUT_FRAGMENTRECHARGEPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_vip, LAYOUT_FRAGMENTRECHARGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_menu, LAYOUT_ITEMHOMEMENU);
    // item_tab reuses LAYOUT_ITEMHOMEMENU, so a view bound as item_tab goes through the
    // item_home_menu case: its root must carry the tag "layout/item_home_menu_0", else
    // getDataBinder throws, and it gets an ItemHomeMenuBindingImpl. The same holds for each later
    // layout put under an earlier constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab, LAYOUT_ITEMHOMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_menu, LAYOUT_ITEMLOGINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_rv, LAYOUT_ITEMLOGINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_menu, LAYOUT_ITEMMINEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu, LAYOUT_ITEMMINEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_watch_favorite, LAYOUT_ITEMMYWATCHFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_watch, LAYOUT_ITEMMYWATCHFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playet_list_menu, LAYOUT_ITEMPLAYETLISTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlet_item, LAYOUT_ITEMPLAYLETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlet_video, LAYOUT_ITEMPLAYLETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_menu, LAYOUT_ITEMRECHARGEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_points, LAYOUT_ITEMRECHARGEPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_vip, LAYOUT_ITEMRECHARGEVIP);
    // item_recharge_unselect joins the plain VIP row (21), while item_recharge_select below joins
    // the selected one (22).
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_unselect, LAYOUT_ITEMRECHARGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_vip_selected, LAYOUT_ITEMRECHARGEVIPSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_select, LAYOUT_ITEMRECHARGEVIPSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_layout, LAYOUT_TITLELAYOUT);
  }

  /**
   * Called with the layout a view was inflated from; returns the new binding, null for a layout
   * this mapper does not know, and throws for a known layout whose root tag is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not among the 30 put above gives 0, which skips straight to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Data-binding layouts get their root tag at inflation; a view with no tag was not inflated
      // from a data-binding layout, so it is refused outright rather than matched.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 23 has a case and each case either returns or throws, so a known
      // layout never falls through to the null below. The tag comparison is exact: for
      // fragment_home only "layout/fragment_home_0" passes, and any other tag, even another
      // layout's valid one, raises IllegalArgumentException naming the layout and the tag
      // received.
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYINVITEFRIEND: {
          if ("layout/activity_invite_friend_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.ActivityInviteFriendBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYINVITESHAREPAGE: {
          if ("layout/activity_invite_share_page_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.ActivityInviteSharePageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_invite_share_page is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.ActivityMainBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGEPISODEPANEL: {
          if ("layout/dialog_episode_panel_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.DialogEpisodePanelBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_episode_panel is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.FragmentHomeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMYWATCH: {
          if ("layout/fragment_mywatch_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.FragmentMywatchBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_mywatch is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPLAYLET: {
          if ("layout/fragment_playlet_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.FragmentPlayletBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_playlet is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPLAYLETLIST: {
          if ("layout/fragment_playlet_list_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.FragmentPlayletListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_playlet_list is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.FragmentProfileBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTRECHARGE: {
          if ("layout/fragment_recharge_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.FragmentRechargeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_recharge is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTRECHARGEPOINTS: {
          if ("layout/fragment_recharge_points_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.FragmentRechargePointsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_recharge_points is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTRECHARGEVIP: {
          if ("layout/fragment_recharge_vip_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.FragmentRechargeVipBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_recharge_vip is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMHOMEMENU: {
          if ("layout/item_home_menu_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.ItemHomeMenuBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_home_menu is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLOGINMENU: {
          if ("layout/item_login_menu_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.ItemLoginMenuBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_login_menu is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMINEMENU: {
          if ("layout/item_mine_menu_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.ItemMineMenuBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_mine_menu is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMYWATCHFAVORITE: {
          if ("layout/item_my_watch_favorite_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.ItemMyWatchFavoriteBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_my_watch_favorite is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPLAYETLISTMENU: {
          if ("layout/item_playet_list_menu_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.ItemPlayetListMenuBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_playet_list_menu is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPLAYLETITEM: {
          if ("layout/item_playlet_item_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.ItemPlayletItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_playlet_item is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMRECHARGEMENU: {
          if ("layout/item_recharge_menu_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.ItemRechargeMenuBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recharge_menu is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMRECHARGEPOINTS: {
          if ("layout/item_recharge_points_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.ItemRechargePointsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recharge_points is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMRECHARGEVIP: {
          if ("layout/item_recharge_vip_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.ItemRechargeVipBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recharge_vip is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMRECHARGEVIPSELECTED: {
          if ("layout/item_recharge_vip_selected_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.ItemRechargeVipSelectedBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recharge_vip_selected is invalid. Received: " + tag);
        }
        case LAYOUT_TITLELAYOUT: {
          if ("layout/title_layout_0".equals(tag)) {
            return new com.zalvaro.jmm.databinding.TitleLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for title_layout is invalid. Received: " + tag);
        }
      }
    }
    // Only layout ids absent from the table get here.
    return null;
  }

  /**
   * Unlike the single-view form, this one builds no binding: after the empty check and the tag
   * check on the first view, every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a <merge> root, so no binding spans several root views.
    if (views == null || views.length == 0) {
      // Nothing to bind, so no table lookup is done.
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first root view's tag is checked; a null tag throws just as in the single-view
      // form.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check: a root tag such as "layout/title_layout_0" gives
   * R.layout.title_layout. Only the 23 primary layouts are listed, so no tag resolves to an alias
   * such as item_tab, and an unknown or null tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing tag; the null test below keeps that from being
    // unboxed into an int, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives the variable name for a BR id, or null for an id not listed. BR gives item, episode,
    // favorite and menuItem the same value 2 and only "item" is stored under it, so 2 always
    // converts to "item".
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two dependency mappers follow, so the list is sized for exactly two.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx data-binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the com.velnono.lib.base library module.
    result.add(new com.velnono.lib.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is filled by its static block only when
   * convertBrIdToString first touches sKeys, not when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * Twelve distinct BR values, 0 to 11, so the initial size fits every entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // _all is id 0, the id data binding uses for a change to every property at once.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.adData, "adData");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.nightMode, "nightMode");
      sKeys.put(BR.edit, "edit");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.editing, "editing");
      sKeys.put(BR.loggedIn, "loggedIn");
      sKeys.put(BR.listItem, "listItem");
      sKeys.put(BR.showSelect, "showSelect");
      sKeys.put(BR.loading, "loading");
      sKeys.put(BR.userInfo, "userInfo");
    }
  }

  /**
   * Built lazily like InnerBrLookup, on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact root tags that getDataBinder compares against, so each string here must
     * stay equal to the one in its switch case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/activity_invite_friend_0", R.layout.activity_invite_friend);
      sKeys.put("layout/activity_invite_share_page_0", R.layout.activity_invite_share_page);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/dialog_episode_panel_0", R.layout.dialog_episode_panel);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mywatch_0", R.layout.fragment_mywatch);
      sKeys.put("layout/fragment_playlet_0", R.layout.fragment_playlet);
      sKeys.put("layout/fragment_playlet_list_0", R.layout.fragment_playlet_list);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_recharge_0", R.layout.fragment_recharge);
      sKeys.put("layout/fragment_recharge_points_0", R.layout.fragment_recharge_points);
      sKeys.put("layout/fragment_recharge_vip_0", R.layout.fragment_recharge_vip);
      sKeys.put("layout/item_home_menu_0", R.layout.item_home_menu);
      sKeys.put("layout/item_login_menu_0", R.layout.item_login_menu);
      sKeys.put("layout/item_mine_menu_0", R.layout.item_mine_menu);
      sKeys.put("layout/item_my_watch_favorite_0", R.layout.item_my_watch_favorite);
      sKeys.put("layout/item_playet_list_menu_0", R.layout.item_playet_list_menu);
      sKeys.put("layout/item_playlet_item_0", R.layout.item_playlet_item);
      sKeys.put("layout/item_recharge_menu_0", R.layout.item_recharge_menu);
      sKeys.put("layout/item_recharge_points_0", R.layout.item_recharge_points);
      sKeys.put("layout/item_recharge_vip_0", R.layout.item_recharge_vip);
      sKeys.put("layout/item_recharge_vip_selected_0", R.layout.item_recharge_vip_selected);
      sKeys.put("layout/title_layout_0", R.layout.title_layout);
    }
  }
}
