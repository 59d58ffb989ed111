package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

/**
 * Reply whose payload is a single flag. For history/add it is true when the server added the
 * playlet to the favourites; for pay/notify/status it is true once the order is paid.
 */
@Keep
public class AddHistoryResultData {

    private int code;
    private String msg;
    /**
     * A boolean defaults to false, so a reply without data reads the same as a refusal.
     */
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
