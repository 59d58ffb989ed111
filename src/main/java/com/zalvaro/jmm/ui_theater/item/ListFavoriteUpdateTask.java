/*
 * Applies a favorite broadcast to a category list. TheaterItemFragment.FavoriteObserver builds it
 * from the event's arg and what and runs it on the UI thread. It deep-copies fragment.items
 * through Gson with ItemListType. It then flips every copied item whose id is listed and whose
 * state differs. Only when at least one item changed is the copy submitted and stored as items.
 */
package com.zalvaro.jmm.ui_theater.item;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnono.lib.base.bean.TheaterItemData;

import java.util.List;

public final class ListFavoriteUpdateTask implements Runnable {
    public final TheaterItemFragment.FavoriteObserver owner;
    public final Object favoriteIds;
    public final int favoriteAction;

    public ListFavoriteUpdateTask(TheaterItemFragment.FavoriteObserver owner, Object favoriteIds, int favoriteAction) {
        this.owner = owner;
        this.favoriteIds = favoriteIds;
        this.favoriteAction = favoriteAction;
    }

    @Override
    public final void run() {
        List ids = (List) this.favoriteIds;
        // 用 Gson 深拷贝列表
        Gson gson = new Gson();
        TypeToken listType = new ItemListType();
        TheaterItemFragment fragment = owner.fragment;
        // Copying keeps the objects the adapter already holds unchanged until the new list is
        // submitted.
        List items = (List) gson.fromJson(gson.toJson(fragment.items), listType.getType());
        boolean favoriteChanged = false;

        // A repeated id is harmless, because the second pass finds the state already applied.
        for (int index = 0; index < ids.size(); index++) {
            for (TheaterItemData.DataBean.ListBean item : (List<TheaterItemData.DataBean.ListBean>) items) {
                if (item.getId() == ((Integer) ids.get(index)).intValue() && item.isFavorite() != (this.favoriteAction != 0)) {
                    // Action 0 clears the favorite and lowers the count by one; anything else sets
                    // it and raises it. Items already in the new state (this list's own toggle)
                    // are left alone.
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
        }

        // With no match, items and the adapter keep their current list.
        if (favoriteChanged) {
            fragment.adapter.submitList(items);
            fragment.items = items;
        }
    }
}
