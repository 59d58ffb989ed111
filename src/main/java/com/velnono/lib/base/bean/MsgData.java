/*
 * Holds a paged message-list reply: a code and a message wrapping a total count and a list of
 * entries. Each entry records an id, title, content, a numeric content type, a playlet id, an
 * episode id and a time string. Entries use value equality over all seven fields with a matching
 * hash, so two entries built separately with the same values compare equal and hash alike in
 * collections and list comparisons.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

@Keep
public class MsgData {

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

        /**
         * Stored as given; nothing here ties total to list.size().
         */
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

        /**
         * Offers a no-argument constructor, which leaves the ints at 0 and the strings null, next
         * to an all-field constructor.
         */
        @Keep
        public static class ListBean {

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ListBean listBean = (ListBean) o;
            // The four ints compare with ==, and title, content and time go through
            // Objects.equals, so two nulls count as equal and a null never equals a non-null
            // string.
            return id == listBean.id && contentType == listBean.contentType && playletId == listBean.playletId && playletEpisodeId == listBean.playletEpisodeId && Objects.equals(title, listBean.title) && Objects.equals(content, listBean.content) && Objects.equals(time, listBean.time);
        }

        /**
         * Arguments run id, title, content, contentType, playletId, playletEpisodeId, time; the
         * three adjacent ints share a type, so swapping them still compiles.
         */
        public ListBean(int id, String title, String content, int contentType, int playletId, int playletEpisodeId, String time) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.contentType = contentType;
            this.playletId = playletId;
            this.playletEpisodeId = playletEpisodeId;
            this.time = time;
        }

        public ListBean() {
        }

        @Override
        public int hashCode() {
            // Hashes the same seven fields that equals compares, which keeps equal entries in the
            // same bucket; changing a field through a setter after an entry is put into a HashSet
            // or used as a HashMap key changes its hash and leaves it unreachable.
            return Objects.hash(id, title, content, contentType, playletId, playletEpisodeId, time);
        }

        private int id;
        private String title;
        private String content;
        private int contentType;
        private int playletId;
        private int playletEpisodeId;
        private String time;

        public String getContent() {
            return content;
        }

        public int getContentType() {
            return contentType;
        }

        public int getId() {
            return id;
        }

        public int getPlayletEpisodeId() {
            return playletEpisodeId;
        }

        public int getPlayletId() {
            return playletId;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Stores the argument into content, one of the fields used by equals and hashCode.
         */
        public void setContent(String info) {
            this.content = info;
        }

        public void setContentType(int type) {
            this.contentType = type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlayletEpisodeId(int playletEpisodeId) {
            this.playletEpisodeId = playletEpisodeId;
        }

        public void setPlayletId(int playletId) {
            this.playletId = playletId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    }
}
