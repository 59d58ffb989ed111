/*
 * Holds one banner reply: a status code, a message and a DataBean with the image path and the link
 * a tap opens. data is null until setData runs, so callers check it before reading the nested
 * fields, and code starts at 0.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

/**
 * Reply of server/user/banner/{n}.
 */
@Keep
public class AdBean {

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
     * Image to show and the page a click opens.
     */
    @Keep
    public static class DataBean {
        /**
         * Either value may be null when it was never set; nothing here checks or normalises them.
         */
        private String mediaPath;
        private String jumpUrl;

        public String getMediaPath() {
            return mediaPath;
        }

        public void setMediaPath(String mediaPath) {
            this.mediaPath = mediaPath;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
