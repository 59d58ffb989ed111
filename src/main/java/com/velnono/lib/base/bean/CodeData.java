package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

/**
 * Reply to a captcha send request; only the code is read.
 */
@Keep
public class CodeData {

    /**
     * Stays 0 when the reply omits code, the value ResultData callers take as success.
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
