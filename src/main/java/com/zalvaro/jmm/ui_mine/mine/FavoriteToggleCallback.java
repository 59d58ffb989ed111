/*
 * Handles the reply to a favorite toggle on one viewing-history row. On a code of 0 it copies the
 * activity's history items into a new list, replaces the row at position with a copy whose
 * favorite flag is flipped, submits that list to the adapter and stores it back on the activity.
 * Errors are ignored.
 */
package com.zalvaro.jmm.ui_mine.mine;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.ResultData;
import com.velnono.lib.base.bean.ViewingHistoryData;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public final class FavoriteToggleCallback extends StringCallback {

    public final ViewingHistoryActivity activity;
    public final int position;

    public FavoriteToggleCallback(ViewingHistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(String json, int id) {
        int i = ViewingHistoryActivity.REQUEST_ID;
        ResultData resultData = androidx.constraintlayout.core.b.f(this.activity.tag + "getCode", new Object[]{json}, json, ResultData.class);
        if (resultData.getCode() == 0) {
            ViewingHistoryActivity activity = this.activity;
            ArrayList<ViewingHistoryData.DataBean.ListBean> list = new ArrayList<>();
            list.addAll(activity.historyItems);
            Gson gson = new Gson();
            // The Gson round trip makes a new row object, so the flip below does not change the
            // object still held by activity.historyItems until that field is reassigned.
            list.set(this.position, gson.fromJson(gson.toJson(list.get(this.position)), ViewingHistoryData.DataBean.ListBean.class));
            list.get(this.position).setFavorite(!list.get(this.position).isFavorite());
            activity.historyAdapter.submitList(list);
            activity.historyItems = list;
        }
    }
}
