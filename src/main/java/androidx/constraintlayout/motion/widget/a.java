package androidx.constraintlayout.motion.widget;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.EpisodeListData;
import com.zalvaro.jmm.ui_home.recommend.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own code under the R8-renamed name its callers use: a Runnable whose {@code type}
 * picks the step to run on {@code target} with {@code param}.
 * <ul>
 * <li>1: RecommendFragment's "NTF_CHANGE_URL" step, run on the UI thread. PlayerActivity, opened
 * from the feed's current entry, posts the episode it starts playing; the current entry takes that
 * episode's URL and episode fields (the same fields playEpisode fills), so the feed resumes there.
 * The list is copied and submitted as playEpisode does.</li>
 * </ul>
 * Any other type fails, since no caller uses one.
 */
public final class a implements Runnable {
    public final int type;
    public final Object target;
    public final Object param;

    public a(int type, Object target, Object param) {
        this.type = type;
        this.target = target;
        this.param = param;
    }

    @Override
    public void run() {
        switch (type) {
            case 1: {
                RecommendFragment fragment = (RecommendFragment) target;
                EpisodeListData.DataBean.EpisodesBean playing = (EpisodeListData.DataBean.EpisodesBean) param;
                int index = fragment.currentIndex;
                // The index may no longer match the list, so the feed is left untouched.
                if (playing == null || index < 0 || index >= fragment.episodes.size()) {
                    return;
                }
                Gson gson = new Gson();
                // The Gson round trip makes a separate copy. The entry in the list already
                // submitted keeps its old fields, so old and new items can be compared.
                EpisodeListData.DataBean.EpisodesBean entry = gson.fromJson(
                        gson.toJson(fragment.episodes.get(index)), EpisodeListData.DataBean.EpisodesBean.class);
                entry.setUrl(playing.getUrl());
                entry.setRequestId(playing.getRequestId());
                entry.setIndex(playing.getIndex());
                entry.setId(playing.getId());
                entry.setLock(playing.isLock());
                entry.setCoverPath(playing.getCoverPath());
                entry.setPlayMode(playing.getPlayMode());
                entry.setPoints(playing.getPoints());
                // A new list is built so the submitted list is never the instance already shown.
                List<EpisodeListData.DataBean.EpisodesBean> newData = new ArrayList<>(fragment.episodes);
                newData.set(index, entry);
                fragment.adapter.submitList(newData);
                // From here on, episodes, episodeData and the adapter all hold the same new list.
                fragment.episodes = newData;
                fragment.episodeData.setEpisodes(fragment.episodes);
                // The player's entry at the same index is updated with the merged copy.
                fragment.player.addEpisode(entry, index);
                break;
            }
            default:
                throw new IllegalStateException("unknown type " + type);
        }
    }
}
