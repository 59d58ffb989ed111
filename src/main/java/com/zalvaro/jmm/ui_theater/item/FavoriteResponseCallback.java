/*
 * Handles the server reply to a favorite toggle on one row of the category list. On a reply with
 * code 0 it builds a new list from the fragment's items and swaps the clicked row for a Gson copy
 * with its favorite flag flipped and its count moved by one. That list is then submitted to the
 * adapter and stored as the fragment's items. Last, the row's id is broadcast under
 * NTF_CHANGE_FAVORITE with 1 for favorited or 0 for unfavorited.
 */
package com.zalvaro.jmm.ui_theater.item;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.ResultData;
import com.velnono.lib.base.bean.TheaterItemData;
import com.velnono.lib.base.utils.EventBus;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public final class FavoriteResponseCallback extends StringCallback{
    public final TheaterItemFragment fragment;
    /**
     * Index into the fragment's items at the moment of the click; the reply is applied to this
     * index.
     */
    public final int position;

    public FavoriteResponseCallback(TheaterItemFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(String result, int id) {
        TheaterItemFragment item = this.fragment;
        ResultData data = androidx.constraintlayout.core.b.f(
                item.tag + "getCode",
                new Object[]{result}, result, ResultData.class);
        // A ResultData with any code other than 0 leaves the list and the broadcast untouched.
        if (data.getCode() == 0) {
            ArrayList<TheaterItemData.DataBean.ListBean> list = new ArrayList<>();
            list.addAll(item.items);
            // 复制被点击的条目，避免修改原列表中的对象
            Gson gson = new Gson();
            list.set(position, gson.fromJson(gson.toJson(list.get(position)), TheaterItemData.DataBean.ListBean.class));
            list.get(position).setFavorite(!list.get(position).isFavorite());
            // Example: a row that was not a favorite and showed 12 becomes a favorite showing 13.
            list.get(position).setFavoriteNum(list.get(position).isFavorite() ? list.get(position).getFavoriteNum() + 1 : list.get(position).getFavoriteNum() - 1);
            item.adapter.submitList(list);
            // Keeps items on the submitted list, so later clicks and observer tasks read the new
            // state.
            item.items = list;
            ArrayList ids = new ArrayList<>();
            ids.add(Integer.valueOf(list.get(position).getId()));
            int what = list.get(position).isFavorite() ? 1 : 0;
            // Posted after the local update; this fragment's own observer finds the id already
            // changed and leaves it.
            EventBus.instance.post(what, "NTF_CHANGE_FAVORITE", ids);
        }
    }
}
