/*
 * Handles the episode list response for the player screen. On code 0 it copies the playlet and its
 * episodes into the activity and the adapter. It then rebuilds the controller's list player and
 * request id table from the same episode list, so indexes match the adapter's. Finally it picks
 * the episode to play, scrolls to it and starts it, and opens the episode panel once if the
 * activity asked for it.
 */
package com.zalvaro.jmm.player;

import android.text.TextUtils;
import android.util.SparseArray;

import com.aliyun.player.AliListPlayer;
import com.velnono.lib.base.bean.EpisodeListData;
import com.zalvaro.jmm.dialog.EpisodePanelDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 剧集列表请求回调
 */
public final class EpisodeListCallback extends StringCallback {
    public final PlayerActivity activity;

    public EpisodeListCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request is ignored, so the activity keeps whatever list and player state it already
     * had.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(String response, int id) {
        EpisodeListData episodeListData = androidx.constraintlayout.core.b.f(activity.tag,
                new Object[]{response}, response, EpisodeListData.class);
        // Any nonzero code leaves the screen unchanged, just like a network error.
        if (episodeListData.getCode() == 0) {
            activity.playlet = episodeListData.getData();
            activity.episodes.clear();
            activity.episodes.addAll(activity.playlet.getEpisodes());
            activity.adapter.title = activity.playlet.getTitle();
            activity.adapter.isFavorite = activity.playlet.isFavorite();
            activity.adapter.favoriteNum = activity.playlet.getFavoriteNum();
            activity.adapter.totalCount = activity.playlet.getEpisodes().size();
            activity.adapter.submitList(activity.episodes);

            // 重新加载播放列表
            PlayerController controller = activity.playerController;
            List<EpisodeListData.DataBean.EpisodesBean> episodes = activity.episodes;
            AliListPlayer listPlayer = controller.listPlayer;
            // The player and the id table are cleared together, so no URL or id from an earlier
            // response stays behind.
            listPlayer.clear();
            SparseArray<String> requestIds = controller.requestIds;
            requestIds.clear();
            for (int i = 0; i < episodes.size(); i++) {
                // An episode without a URL still gets an entry, the empty string, so its index
                // stays in the table. The controller treats an empty id as not yet loaded and
                // skips playing it.
                if (TextUtils.isEmpty(episodes.get(i).getUrl())) {
                    requestIds.put(i, "");
                } else {
                    requestIds.put(i, episodes.get(i).getRequestId());
                    listPlayer.addUrl(episodes.get(i).getUrl(), episodes.get(i).getRequestId());
                }
            }

            // A value of -1 means no episode was chosen yet. A lastPlayIndex above 0 is shifted
            // down by one: for example, 3 gives position 2. A value of 0 or less gives position 0.
            if (activity.selectedPosition == -1) {
                int episodePosition =
                        episodeListData.getData().getLastPlayIndex() > 0 ? episodeListData.getData().getLastPlayIndex() - 1 : 0;
                activity.selectedPosition = episodePosition;
            }
            activity.episodeRecycler.scrollToPosition(activity.selectedPosition);
            activity.playEpisode(activity.selectedPosition);

            // showBar is cleared after one use, so a later list reload does not open the panel
            // again.
            if (activity.showBar) {
                int position = activity.selectedPosition;
                if (activity.playlet != null) {
                    EpisodePanelDialog dialog = new EpisodePanelDialog(activity, activity.playlet, position);
                    activity.menuDialog = dialog;
                    dialog.callback = new androidx.fragment.app.d(activity);
                    dialog.show();
                }
                activity.showBar = false;
            }
        }
    }
}
