/*
 * Models one page of the points history: a status code and message around a DataBean whose list
 * holds one ListBean per change. Each row carries an id, a time text, a title and a signed amount,
 * and rows compare by value, so a reloaded row with the same data equals the old one.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

/**
 * Reply of server/user/points/history: points gained and spent, newest first.
 */
@Keep
public class PointsHistoryData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page of rows.
     */
    @Keep
    public static class DataBean {
        /**
         * Null until setList runs; the getter returns the stored list itself.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One points change; points is negative for a spend. Equality compares every field.
         */
        @Keep
        public static class ListBean {
            private int id;
            private String time;
            private String title;
            /**
             * Signed, so 20 is a gain and -20 a spend; summing a page's rows gives its net change.
             */
            private int points;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                ListBean that = (ListBean) o;
                // Compares the two ints directly and the two strings with Objects.equals, so a
                // null time or title on both sides still matches.
                return id == that.id && points == that.points && Objects.equals(time, that.time) && Objects.equals(title, that.title);
            }

            @Override
            public int hashCode() {
                // Hashes the same four fields equals checks, so equal rows always give equal
                // hashes.
                return Objects.hash(id, time, title, points);
            }
        }
    }
}
