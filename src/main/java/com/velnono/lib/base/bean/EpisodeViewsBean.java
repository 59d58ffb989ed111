/*
 * Pairs an episode id and a playlet id with a playTime held as a long, so it fits values beyond
 * the int range the ids use; all three default to 0 until set.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

@Keep
public class EpisodeViewsBean {

    private int episodeId;
    private long playTime;
    private int playletId;

    public int getEpisodeId() {
        return episodeId;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getPlayletId() {
        return playletId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setPlayletId(int playletId) {
        this.playletId = playletId;
    }
}
