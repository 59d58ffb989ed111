/*
 * Holds the parsed order-history reply: a status code, a message and a DataBean whose list holds
 * one ListBean per paid order. ListBean defines value equality over its three text fields, so two
 * rows with equal title, amount and time count as the same row.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

/**
 * Reply of server/user/order/history: paid recharge orders, newest first.
 */
@Keep
public class VipHistoryData {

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
         * Null until set, so a reader must tell a missing list apart from an empty one.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One paid order; amount is the paid sum as display text. Equality compares every field.
         */
        @Keep
        public static class ListBean {
            private String title;
            private String amount;
            private String time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // getClass rather than instanceof: an instance of a subclass of ListBean never
                // equals a plain ListBean, which keeps equals symmetric.
                if (o == null || getClass() != o.getClass()) return false;
                ListBean that = (ListBean) o;
                // Objects.equals treats two nulls as equal, so rows whose amount is null on both
                // sides still match.
                return Objects.equals(title, that.title) && Objects.equals(amount, that.amount) && Objects.equals(time, that.time);
            }

            @Override
            public int hashCode() {
                // Hashes the same three fields that equals compares, so equal rows always give
                // equal hash codes, as hash sets and maps need.
                return Objects.hash(title, amount, time);
            }
        }
    }
}
