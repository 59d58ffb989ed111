/*
 * Keeps one shared object that holds the user info and the version data, so whatever one caller
 * stores through a setter is what later getInstance() callers read until it is replaced.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

@Keep
public class Bean {
    private static Bean instance;
    private VersionData versionData;
    private LoginPhoneData.DataBean.UserInfoBean userInfoBean;

    /**
     * Builds the instance on the first call, and each later call returns that same object.
     */
    public static Bean getInstance() {
        if (instance == null) {
            instance = new Bean();
        }
        return instance;
    }

    public LoginPhoneData.DataBean.UserInfoBean getUserInfo() {
        return userInfoBean;
    }

    public void setUserInfoBean(LoginPhoneData.DataBean.UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public VersionData getVersionData() {
        return versionData;
    }

    public void setVersionData(VersionData versionData) {
        this.versionData = versionData;
    }
}
