/*
 * Holds a paged viewing-history reply: a code and a message wrapping a total and a list of
 * entries. Each entry names a playlet with its title and cover, an episode id and its index, a
 * play time, a favorite flag and a lookTime string. Entries use value equality across all eight
 * fields with a matching hash, so entries with the same values are interchangeable in sets, maps
 * and list comparisons.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

@Keep
public class ViewingHistoryData {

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

        private int total;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Keep
        public static class ListBean {

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                ListBean listBean = (ListBean) o;
                // The five primitives compare with == and the three strings with Objects.equals,
                // so nulls on both sides match; favorite is included, so toggling it makes an
                // entry unequal to an otherwise identical copy.
                return playletId == listBean.playletId && episodeId == listBean.episodeId && index == listBean.index && playTime == listBean.playTime && favorite == listBean.favorite && Objects.equals(title, listBean.title) && Objects.equals(coverPath, listBean.coverPath) && Objects.equals(lookTime, listBean.lookTime);
            }

            @Override
            public int hashCode() {
                // Lists the fields in a different order from equals, which does not break the
                // contract because the same eight fields appear in both.
                return Objects.hash(playletId, title, coverPath, episodeId, index, playTime, lookTime, favorite);
            }

            private int playletId;
            private String title;
            private String coverPath;
            private int episodeId;
            /**
             * Stored next to episodeId with nothing here relating the two, so they can disagree.
             */
            private int index;
            private int playTime;
            private boolean favorite;
            /**
             * Kept as an unparsed string and compared as text, so two times that differ only in
             * formatting make entries unequal.
             */
            private String lookTime;

            public String getLookTime() {
                return lookTime;
            }

            public void setLookTime(String lookTime) {
                this.lookTime = lookTime;
            }

            public String getCoverPath() {
                return coverPath;
            }

            public int getEpisodeId() {
                return episodeId;
            }

            public int getIndex() {
                return index;
            }

            public int getPlayTime() {
                return playTime;
            }

            public int getPlayletId() {
                return playletId;
            }

            public String getTitle() {
                return title;
            }

            public boolean isFavorite() {
                return favorite;
            }

            public void setCoverPath(String coverPath) {
                this.coverPath = coverPath;
            }

            public void setEpisodeId(int episodeId) {
                this.episodeId = episodeId;
            }

            /**
             * Changes equality and hash; an entry held in a HashSet or used as a HashMap key has
             * to be removed before this call and added back after it.
             */
            public void setFavorite(boolean favorite) {
                this.favorite = favorite;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setPlayTime(int playTime) {
                this.playTime = playTime;
            }

            public void setPlayletId(int playletId) {
                this.playletId = playletId;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
