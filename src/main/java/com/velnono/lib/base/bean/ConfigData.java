/*
 * Carries the payment switches: a status code and message around a DataBean with one boolean per
 * payment method. Both switches are primitives, so one that is never set stays false, which reads
 * the same as that method being off.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

/**
 * Reply of server/sys/config: which payment methods are switched on.
 */
@Keep
public class ConfigData {

    private int code;
    private String msg;
    /**
     * Null until setData runs; check it before reading either switch.
     */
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
     * One switch per payment method.
     */
    @Keep
    public static class DataBean {
        private boolean aliPayStatus;
        private boolean wechatPayStatus;

        public boolean isAliPayStatus() {
            return aliPayStatus;
        }

        public void setAliPayStatus(boolean aliPayStatus) {
            this.aliPayStatus = aliPayStatus;
        }

        public boolean isWechatPayStatus() {
            return wechatPayStatus;
        }

        public void setWechatPayStatus(boolean wechatPayStatus) {
            this.wechatPayStatus = wechatPayStatus;
        }
    }
}
