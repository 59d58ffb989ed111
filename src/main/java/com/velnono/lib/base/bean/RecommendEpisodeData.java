/*
 * Holds a recommended-episode reply: a code and a message wrapping the last playback position
 * (episode id, play index, play time), a url, a video id and token, and an episode list. The list
 * uses EpisodeListData's episode bean as its element type, so both replies share one element type.
 * All members are plain accessors with no derived values or checks.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RecommendEpisodeData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Keep
    public static class DataBean {

        private int lastEpisodeId;
        /**
         * Kept apart from lastEpisodeId; nothing here checks that the index falls inside episodes
         * or matches that id, so code indexing into episodes with it has to bound-check.
         */
        private int lastPlayIndex;
        private int lastPlayTime;
        private String url;
        private String videoId;
        private String videoToken;
        /**
         * The element type is shared with EpisodeListData, so lists from either reply can be
         * passed around without conversion; it stays null until setEpisodes is called.
         */
        private List<EpisodeListData.DataBean.EpisodesBean> episodes;

        public List<EpisodeListData.DataBean.EpisodesBean> getEpisodes() {
            return episodes;
        }

        public int getLastEpisodeId() {
            return lastEpisodeId;
        }

        public int getLastPlayIndex() {
            return lastPlayIndex;
        }

        public int getLastPlayTime() {
            return lastPlayTime;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoToken() {
            return videoToken;
        }

        public void setEpisodes(List<EpisodeListData.DataBean.EpisodesBean> episodes) {
            this.episodes = episodes;
        }

        public void setLastEpisodeId(int lastEpisodeId) {
            this.lastEpisodeId = lastEpisodeId;
        }

        public void setLastPlayIndex(int lastPlayIndex) {
            this.lastPlayIndex = lastPlayIndex;
        }

        public void setLastPlayTime(int lastPlayTime) {
            this.lastPlayTime = lastPlayTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoToken(String videoToken) {
            this.videoToken = videoToken;
        }

    }
}
