/*
 * Models a paged favorites response: a code and a message, and a DataBean with a total count and a
 * list of ListBean items. ListBean extends BaseObservable so data binding can watch two view-state
 * flags, edit and show-select. These flags sit beside the stored data but are transient and left
 * out of equals and hashCode. Only the two flag setters notify observers; the other setters just
 * store values, so bound views are not told when those values change.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;
import java.util.Objects;

@Keep
public class FavoriteData {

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

    @Keep
    public static class DataBean {

        /**
         * total is stored separately from the list and is not derived from its size, so the two
         * can differ, for example total 40 with a list of 20.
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

        @Keep
        public static class ListBean extends BaseObservable {
            /**
             * Transient, so Java serialization skips it, and left out of equals and hashCode, so
             * toggling edit mode never changes an item's equality or hash.
             */
            private transient boolean isEdit = false;
            private String coverPath;
            private int favoriteNum;
            private int id;
            /**
             * intro is typed Object, so callers must check its runtime type before treating it as
             * text.
             */
            private Object intro;
            private List<String> labels;
            private int lastPlayIndex;
            private int playNum;
            private int status;
            private String title;
            private int totalNumber;
            private boolean favorite;
            private transient boolean showSelect;

            /**
             * Equal only when both are the same class and all eleven stored fields match; title,
             * coverPath, intro and labels go through Objects.equals, and labels compare element by
             * element in order, so [a, b] and [b, a] differ.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                ListBean listBean = (ListBean) o;
                return id == listBean.id && favoriteNum == listBean.favoriteNum && favorite == listBean.favorite && lastPlayIndex == listBean.lastPlayIndex && status == listBean.status && playNum == listBean.playNum && totalNumber == listBean.totalNumber && Objects.equals(title, listBean.title) && Objects.equals(coverPath, listBean.coverPath) && Objects.equals(intro, listBean.intro) && Objects.equals(labels, listBean.labels);
            }

            /**
             * Joins the labels with a single space and no trailing space: [Drama, Romance] gives
             * "Drama Romance", a single label is returned alone, and a null or empty list gives
             * "". A null element is appended as the text null.
             */
            public String getLabelsName() {
                List<String> labels = getLabels();
                if (labels == null || labels.isEmpty()) {
                    return "";
                }
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < labels.size(); i++) {
                    String str = labels.get(i);
                    s.append(str);
                    if (i != labels.size() - 1) {
                        s.append(" ");
                    }
                }
                return s.toString();
            }

            /**
             * Hashes the same eleven fields that equals compares, so equal items hash alike, and
             * leaves out the two transient flags.
             */
            @Override
            public int hashCode() {
                return Objects.hash(id, title, coverPath, intro, favoriteNum, favorite, lastPlayIndex, status, playNum, totalNumber, labels);
            }

            /**
             * True for any status other than 0, so status 0 gives false and status 1 or -1 gives
             * true.
             */
            public boolean isEnd() {
                return getStatus() != 0;
            }

            @Bindable
            public boolean isEdit() {
                return isEdit;
            }

            /**
             * Stores the flag, then notifies observers under property id 4; the notify must come
             * after the assignment so that observers re-reading the getter see the new value.
             */
            public void setEdit(boolean edit) {
                isEdit = edit;
                notifyPropertyChanged(4);
            }

            @Bindable
            public boolean isShowSelect() {
                return showSelect;
            }

            /**
             * Follows the same pattern as setEdit, with property id 9.
             */
            public void setShowSelect(boolean showSelect) {
                this.showSelect = showSelect;
                notifyPropertyChanged(9);
            }

            public boolean isFavorite() {
                return favorite;
            }

            public void setFavorite(boolean favorite) {
                this.favorite = favorite;
            }

            public String getCoverPath() {
                return coverPath;
            }

            public int getFavoriteNum() {
                return favoriteNum;
            }

            public int getId() {
                return id;
            }

            public Object getIntro() {
                return intro;
            }

            public List<String> getLabels() {
                return labels;
            }

            public int getLastPlayIndex() {
                return lastPlayIndex;
            }

            public int getPlayNum() {
                return playNum;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public int getTotalNumber() {
                return totalNumber;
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

            public void setIntro(Object intro) {
                this.intro = intro;
            }

            public void setLabels(List<String> labels) {
                this.labels = labels;
            }

            public void setLastPlayIndex(int lastPlayIndex) {
                this.lastPlayIndex = lastPlayIndex;
            }

            public void setPlayNum(int playNum) {
                this.playNum = playNum;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTotalNumber(int totalNumber) {
                this.totalNumber = totalNumber;
            }
        }
    }
}
