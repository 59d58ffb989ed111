/*
 * Handles the server reply to a favorite change made on the player screen. If the request fails or
 * the code is nonzero, it calls toggleFavorite for the same index. On success it posts
 * NTF_CHANGE_FAVORITE with 1 or 0, taken from the playlet's isFavorite, and a list holding only
 * the playlet id.
 */
package com.zalvaro.jmm.player;

import com.velnono.lib.base.bean.ResultData;
import com.velnono.lib.base.utils.EventBus;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 收藏回调
 */
public final class FavoriteCallback extends StringCallback {
    public final PlayerActivity activity;
    public final int index;

    public FavoriteCallback(PlayerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.toggleFavorite(index);
    }

    @Override
    public void onResponse(String favoriteResponse, int id) {
        ResultData resultData = androidx.constraintlayout.core.b.f(
                activity.tag + "getCode", new Object[]{favoriteResponse},
                favoriteResponse, ResultData.class);
        if (resultData.getCode() != 0) {
            activity.toggleFavorite(index);
        } else {
            // The event payload is a list even though it holds one id, and activity.playlet must
            // be non-null here.
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(activity.playlet.getId());
            EventBus.instance.post(activity.playlet.isFavorite() ? 1 : 0, "NTF_CHANGE_FAVORITE",
                    ids);
        }
    }
}
