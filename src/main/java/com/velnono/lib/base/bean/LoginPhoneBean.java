/*
 * Carries a login request's captcha, client type, email, invitation code and mobile number as
 * plain strings; both email and mobile fields exist and nothing here requires one or the other, so
 * callers decide which to set, and unset fields stay null.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

@Keep
public class LoginPhoneBean {
    private String captcha;
    private String clientType;
    private String email;
    private String invitationCode;
    private String mobile;

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
