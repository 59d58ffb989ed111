/*
 * Handles the server reply to a favorite change for the episode at index. A non-zero result code
 * and a transport error both call toggleFavorite with the same index. On code 0 it posts an
 * NTF_CHANGE_FAVORITE event carrying that episode's id.
 */
package com.zalvaro.jmm.ui_home.recommend;

import com.velnono.lib.base.bean.ResultData;
import com.velnono.lib.base.utils.EventBus;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class FavoriteCallback extends StringCallback {
    public final RecommendFragment fragment;
    public final int index;

    public FavoriteCallback(RecommendFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onResponse(String response, int id) {
        int code = androidx.constraintlayout.core.b.f(fragment.tag + "getCode", new Object[]{response}, response, ResultData.class).getCode();
        if (code != 0) {
            fragment.toggleFavorite(index);
        } else {
            List<Integer> list = new ArrayList<>();
            list.add(fragment.episodes.get(index).getEpisodeId());
            // Posts 1 when the episode is now a favorite and 0 otherwise, with a one-element id
            // list, the same zero and non-zero meaning that FavoriteUpdateRunnable gives its
            // action.
            EventBus.instance.post(fragment.episodes.get(index).isFavorite() ? 1 : 0, "NTF_CHANGE_FAVORITE", list);
        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        fragment.toggleFavorite(index);
    }
}
