/*
 * Holds the hot-list reply as a status code, a message and a flat list that reuses the card row
 * nested in TheaterItemData, so one row class serves both lists.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Reply of server/playlet/hot: a plain list of playlet cards.
 */
@Keep
public class HotData {

    private int code;
    private String msg;
    /**
     * Null until setData runs; getter and setter hand over the same list, not a copy.
     */
    private List<TheaterItemData.DataBean.ListBean> data;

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

    public List<TheaterItemData.DataBean.ListBean> getData() {
        return data;
    }

    public void setData(List<TheaterItemData.DataBean.ListBean> data) {
        this.data = data;
    }
}
