/*
 * Wraps the episode address reply: a status code, a message and a DataBean whose single url field
 * holds more JSON text, so reading an episode takes a second parse of that string.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

/**
 * Reply of server/playlet/episode/url.
 */
@Keep
public class EpisodeSingleData {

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
     * url is a JSON text that parses into EpisodeUrlData.
     */
    @Keep
    public static class DataBean {
        /**
         * Null until setUrl runs; it is not a playable address until that second parse.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
