/*
 * Holds the token refresh reply: a status code, a message and a DataBean with the new access token
 * and its expiry as text.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

/**
 * Reply of server/auth/token: a fresh access token and its expiry.
 */
@Keep
public class TokenData {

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
     * The underscore name is the response key; accessTokenExpire is "yyyy-MM-dd HH:mm:ss".
     */
    @Keep
    public static class DataBean {
        private String access_token;
        /**
         * Kept as text; checking it against the clock needs a parse with the 24-hour HH pattern
         * first.
         */
        private String accessTokenExpire;

        /**
         * The accessors keep the underscore too, so the bean property is named access_token, like
         * the field.
         */
        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getAccessTokenExpire() {
            return accessTokenExpire;
        }

        public void setAccessTokenExpire(String accessTokenExpire) {
            this.accessTokenExpire = accessTokenExpire;
        }
    }
}
