/*
 * Applies one favorite broadcast, made of a list of Integer ids and an action, to the home screen
 * held by the owning observer's fragment. First, the detail playlet is flipped in place if its id
 * is listed and its flag differs, and then bindDetail redraws it. Next, pageItems and episodes are
 * deep-copied through Gson with HomeItemListType, and matching items are updated in the copies.
 * Each copy replaces its list and goes to its adapter only if something in it changed. A list with
 * no match keeps its old instance.
 */
package com.zalvaro.jmm.ui_theater.item;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnono.lib.base.bean.TheaterItemData;

import java.lang.reflect.Type;
import java.util.List;

public final class HomeFavoriteUpdateTask implements Runnable {
    public final TheaterHomeFragment.FavoriteObserver owner;
    /**
     * Expected to be a List of Integer; run casts it and each element without checking.
     */
    public final Object favoriteIds;
    public final int favoriteAction;

    public HomeFavoriteUpdateTask(TheaterHomeFragment.FavoriteObserver owner, Object favoriteIds, int favoriteAction) {
        this.owner = owner;
        this.favoriteIds = favoriteIds;
        this.favoriteAction = favoriteAction;
    }

    @Override
    public final void run() {
        List ids = (List) this.favoriteIds;
        TheaterHomeFragment fragment = owner.fragment;
        // The detail playlet is edited directly rather than copied, so bindDetail shows the change
        // at once.
        if (fragment.currentPlaylet != null && ids.contains(fragment.currentPlaylet.getId())
                && fragment.currentPlaylet.isFavorite() != (this.favoriteAction != 0)) {
            // Action 0 means unfavorited, any other value means favorited; the count moves by one
            // either way, unless this screen already shows the new state (its own toggle).
            if (this.favoriteAction == 0) {
                fragment.currentPlaylet.setFavorite(false);
                TheaterItemData.DataBean.ListBean playlet = fragment.currentPlaylet;
                playlet.setFavoriteNum(playlet.getFavoriteNum() - 1);
            } else {
                fragment.currentPlaylet.setFavorite(true);
                TheaterItemData.DataBean.ListBean playlet = fragment.currentPlaylet;
                playlet.setFavoriteNum(playlet.getFavoriteNum() + 1);
            }
            fragment.bindDetail();
        }

        // 用 Gson 深拷贝列表
        Gson gson = new Gson();
        TypeToken listType = new HomeItemListType();
        Type type = listType.getType();
        // Both lists are copied, so no object the adapters hold is changed before the new list is
        // submitted.
        List pageItems = (List) gson.fromJson(gson.toJson(fragment.pageItems), type);
        List episodes = (List) gson.fromJson(gson.toJson(fragment.episodes), type);
        boolean favoriteChanged = false;
        boolean episodeChanged = false;

        // Every id is checked against every item; an item already in the new state is left alone.
        for (int index = 0; index < ids.size(); index++) {
            for (TheaterItemData.DataBean.ListBean item : (List<TheaterItemData.DataBean.ListBean>) pageItems) {
                // Example: ids [7], action 1, and item 7 not a favorite with count 4 give a
                // favorite with count 5. If id 7 were listed twice, the second pass would find it
                // already a favorite and skip it, so a count never moves twice.
                if (item.getId() == ((Integer) ids.get(index)).intValue() && item.isFavorite() != (this.favoriteAction != 0)) {
                    if (this.favoriteAction == 0) {
                        item.setFavorite(false);
                        item.setFavoriteNum(item.getFavoriteNum() - 1);
                    } else {
                        item.setFavorite(true);
                        item.setFavoriteNum(item.getFavoriteNum() + 1);
                    }
                    favoriteChanged = true;
                }
            }
            // Episodes get the same check on their own flag, so one id can change a row in both
            // lists.
            for (TheaterItemData.DataBean.ListBean item : (List<TheaterItemData.DataBean.ListBean>) episodes) {
                if (item.getId() == ((Integer) ids.get(index)).intValue() && item.isFavorite() != (this.favoriteAction != 0)) {
                    if (this.favoriteAction == 0) {
                        item.setFavorite(false);
                        item.setFavoriteNum(item.getFavoriteNum() - 1);
                    } else {
                        item.setFavorite(true);
                        item.setFavoriteNum(item.getFavoriteNum() + 1);
                    }
                    episodeChanged = true;
                }
            }
        }

        // When no page item matched, the copy is dropped and the adapter keeps its current list.
        if (favoriteChanged) {
            fragment.favoriteAdapter.submitList(pageItems);
            fragment.pageItems = pageItems;
        }
        if (episodeChanged) {
            fragment.episodeAdapter.submitList(episodes);
            fragment.episodes = episodes;
        }
    }
}
