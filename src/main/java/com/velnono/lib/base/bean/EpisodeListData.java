/*
 * Models a response with a numeric code, a message and a DataBean describing one title: its cover,
 * intro, counts, status, last-play fields and the list of EpisodesBean items. Episodes are reached
 * through getData().getEpisodes(), and either step can return null when the value was never set.
 * Only EpisodesBean defines value equality, over all of its fields, so episodes can be compared or
 * kept in hash-based collections, while DataBean and the outer class compare by identity.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

@Keep
public class EpisodeListData {

    /**
     * Stays 0, and data and msg stay null, until set, so an unset response cannot be told apart
     * from one that carries code 0.
     */
    private int code;
    private DataBean data;
    private String msg;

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

    /**
     * Holds the title-level fields; the int fields default to 0 and favorite to false when they
     * are never set.
     */
    @Keep
    public static class DataBean {

        private String coverPath;
        private int favoriteNum;
        private int id;
        private String intro;
        private int lastEpisodeId;
        private int lastPlayIndex;
        private int lastPlayIndexTime;
        private int status;
        private String title;
        /**
         * Null until setEpisodes is called; getEpisodes returns the stored list itself, so changes
         * made through it show up here.
         */
        private List<EpisodesBean> episodes;
        private boolean favorite;

        public String getCoverPath() {
            return coverPath;
        }

        public int getFavoriteNum() {
            return favoriteNum;
        }

        public int getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public int getLastEpisodeId() {
            return lastEpisodeId;
        }

        public int getLastPlayIndex() {
            return lastPlayIndex;
        }

        public int getLastPlayIndexTime() {
            return lastPlayIndexTime;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public void setFavoriteNum(int favoriteNum) {
            this.favoriteNum = favoriteNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setLastEpisodeId(int lastEpisodeId) {
            this.lastEpisodeId = lastEpisodeId;
        }

        public void setLastPlayIndex(int lastPlayIndex) {
            this.lastPlayIndex = lastPlayIndex;
        }

        public void setLastPlayIndexTime(int lastPlayIndexTime) {
            this.lastPlayIndexTime = lastPlayIndexTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<EpisodesBean> getEpisodes() {
            return episodes;
        }

        public void setEpisodes(List<EpisodesBean> episodes) {
            this.episodes = episodes;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        /**
         * One episode entry; unlike its parent it overrides equals and hashCode, and both use the
         * same fourteen fields.
         */
        @Keep
        public static class EpisodesBean {

            /**
             * These fields share names with fields in DataBean (coverPath, id, status, title,
             * favoriteNum, favorite) but are separate values, set independently of the parent.
             */
            private String coverPath;
            private int episodeId;
            private int favoriteNum;
            private int id;
            /**
             * index and maxIndex are stored as given; nothing here keeps index within maxIndex.
             */
            private int index;
            private boolean lock;
            private int maxIndex;
            private int playMode;
            private int points;
            private String requestId;
            private int status;
            private String title;
            private String url;
            private boolean favorite;

            /**
             * Two entries are equal only when they are the same class and all fourteen fields
             * match; strings go through Objects.equals, so two null urls count as equal while null
             * and "" do not. For example, two entries that match in every field except lock are
             * not equal.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                EpisodesBean that = (EpisodesBean) o;
                return id == that.id && index == that.index && lock == that.lock && playMode == that.playMode && points == that.points && episodeId == that.episodeId && favoriteNum == that.favoriteNum && favorite == that.favorite && status == that.status && maxIndex == that.maxIndex && Objects.equals(coverPath, that.coverPath) && Objects.equals(url, that.url) && Objects.equals(requestId, that.requestId) && Objects.equals(title, that.title);
            }

            /**
             * Hashes the same fourteen fields that equals compares, so equal entries get equal
             * hashes; every field has a setter, so changing one after the entry is put in a
             * HashSet or used as a HashMap key changes its hash and lookups miss it.
             */
            @Override
            public int hashCode() {
                return Objects.hash(id, index, coverPath, lock, playMode, points, url, requestId, episodeId, title, favoriteNum, favorite, status, maxIndex);
            }

            public String getCoverPath() {
                return coverPath;
            }

            public int getEpisodeId() {
                return episodeId;
            }

            public int getFavoriteNum() {
                return favoriteNum;
            }

            public int getId() {
                return id;
            }

            public int getIndex() {
                return index;
            }

            public int getMaxIndex() {
                return maxIndex;
            }

            public int getPlayMode() {
                return playMode;
            }

            public int getPoints() {
                return points;
            }

            public String getRequestId() {
                return requestId;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public boolean isLock() {
                return lock;
            }

            public void setCoverPath(String coverPath) {
                this.coverPath = coverPath;
            }

            public void setEpisodeId(int episodeId) {
                this.episodeId = episodeId;
            }

            public void setFavoriteNum(int favoriteNum) {
                this.favoriteNum = favoriteNum;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setLock(boolean lock) {
                this.lock = lock;
            }

            public void setMaxIndex(int maxIndex) {
                this.maxIndex = maxIndex;
            }

            public void setPlayMode(int playMode) {
                this.playMode = playMode;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public void setRequestId(String requestId) {
                this.requestId = requestId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean isFavorite() {
                return favorite;
            }

            public void setFavorite(boolean favorite) {
                this.favorite = favorite;
            }
        }
    }
}
