package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

/**
 * Reply of server/user/info. Its payload has the same shape as the user part of the login reply,
 * so it is that type.
 */
@Keep
public class UserInfoData {

    /**
     * data stays null unless a reply or setData fills it, so check code and data before reading
     * the user fields.
     */
    private int code;
    private String msg;
    private LoginPhoneData.DataBean.UserInfoBean data;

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

    public LoginPhoneData.DataBean.UserInfoBean getData() {
        return data;
    }

    public void setData(LoginPhoneData.DataBean.UserInfoBean data) {
        this.data = data;
    }
}
