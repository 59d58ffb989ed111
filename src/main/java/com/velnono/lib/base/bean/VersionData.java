/*
 * Holds the parsed version-check reply: a status code, a message, and a nested DataBean that
 * carries the newest version's number, download link, change text and two flags.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

/**
 * Reply of server/sys/version.
 */
@Keep
public class VersionData {

    private int code;
    private String msg;
    /**
     * Null until set, as after a reply without a data part, so check it before reading any
     * DataBean field.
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
     * Latest version, where to get it, and whether the update is forced or the store review mode
     * is on.
     */
    @Keep
    public static class DataBean {
        /**
         * Kept as text, exactly as the reply gives it; nothing here parses or compares it.
         */
        private String version;
        private String downloadUrl;
        private String updateContent;
        /**
         * Both flags hold Java's default false until set, so a reply that leaves one out reads as
         * false.
         */
        private boolean forceUpdate;
        private boolean appStoreAudit;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public boolean isAppStoreAudit() {
            return appStoreAudit;
        }

        public void setAppStoreAudit(boolean appStoreAudit) {
            this.appStoreAudit = appStoreAudit;
        }
    }
}
