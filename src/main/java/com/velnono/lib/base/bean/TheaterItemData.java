/*
 * Holds a paged theater listing: a code and a message wrapping a total and a list of items. Each
 * item has an id, title, cover path, intro, favorite count and flag, status, labels, play count
 * and total number. Items derive two display values: getLabelsName joins the labels with single
 * spaces, and getPeopleNum passes the favorite count to d.r. Each item also draws a random randId
 * when it is constructed; randId is left out of equals and hashCode, so two items with the same
 * content stay equal even though their randId values differ.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

import com.alipay.sdk.m.b0.d;

import java.util.List;
import java.util.Objects;
import java.util.Random;

@Keep
public class TheaterItemData {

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
                // Compares ten fields; labels go through Objects.equals and so List.equals, which
                // matches only the same strings in the same order, and a null list matches only
                // another null list.
                return id == listBean.id && favoriteNum == listBean.favoriteNum && favorite == listBean.favorite && status == listBean.status && playNum == listBean.playNum && totalNumber == listBean.totalNumber && Objects.equals(title, listBean.title) && Objects.equals(coverPath, listBean.coverPath) && Objects.equals(intro, listBean.intro) && Objects.equals(labels, listBean.labels);
            }

            /**
             * Example: labels ["A","B","C"] give "A B C", a one-entry list gives that entry alone,
             * and a null or empty list gives "". A null element is appended as "null".
             */
            public String getLabelsName() {

                List<String> list = getLabels();
                if (list == null || list.isEmpty()) {
                    return "";
                }
                StringBuilder t = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    t.append(list.get(i));
                    // Skips the separator after the last element, so the result has no trailing
                    // space.
                    if (i != list.size() - 1) {
                        t.append(" ");
                    }
                }
                return t.toString();
            }


            /**
             * Set once per instance from a fresh Random; the value can be negative or repeat
             * across items, and setRandId can overwrite it without affecting equality.
             */
            private int randId = new Random().nextInt();
            @Override
            public int hashCode() {
                // Uses the same ten fields as equals and excludes randId from both, which keeps
                // the equals/hashCode contract.
                return Objects.hash(id, title, coverPath, intro, favoriteNum, favorite, status, labels, playNum, totalNumber);
            }

            private int id;
            private String title;
            private String coverPath;
            private String intro;
            private int favoriteNum;
            private boolean favorite;

            private int status;
            private List<String> labels;

            public int getRandId() {
                return randId;
            }

            public void setRandId(int randId) {
                this.randId = randId;
            }

            private int playNum;
            private int totalNumber;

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

            public List<String> getLabels() {
                return labels;
            }

            /**
             * Does no formatting itself: the result is whatever d.r returns for getFavoriteNum().
             */
            public String getPeopleNum() {
                return d.r(getFavoriteNum());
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

            public boolean isFavorite() {
                return favorite;
            }

            public void setCoverPath(String coverPath) {
                this.coverPath = coverPath;
            }

            public void setFavorite(boolean favorite) {
                this.favorite = favorite;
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

            /**
             * Assigns the caller's list by reference, so later changes to that list show up in
             * equals, hashCode and getLabelsName here.
             */
            public void setLabels(List<String> labels) {
                this.labels = labels;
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
