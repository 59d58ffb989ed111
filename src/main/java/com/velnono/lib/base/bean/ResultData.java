package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

/**
 * Reply envelope with no payload the callers read: code 0 is success, any other code comes with
 * msg.
 */
@Keep
public class ResultData {

    /**
     * An int, so a reply without a code reads as 0 and passes as success.
     */
    private int code;
    private String msg;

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
}
