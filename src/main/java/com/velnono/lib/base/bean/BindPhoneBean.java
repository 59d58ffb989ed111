/*
 * Carries the old mobile number with its captcha and the new one with its captcha as four plain
 * strings; no value is checked or derived, so any field that is never set stays null.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

@Keep
public class BindPhoneBean {
    private String newCaptcha;
    private String newMobile;
    private String oldCaptcha;
    private String oldMobile;

    public String getNewCaptcha() {
        return newCaptcha;
    }

    public void setNewCaptcha(String newCaptcha) {
        this.newCaptcha = newCaptcha;
    }

    public String getNewMobile() {
        return newMobile;
    }

    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }

    public String getOldCaptcha() {
        return oldCaptcha;
    }

    public void setOldCaptcha(String oldCaptcha) {
        this.oldCaptcha = oldCaptcha;
    }

    public String getOldMobile() {
        return oldMobile;
    }

    public void setOldMobile(String oldMobile) {
        this.oldMobile = oldMobile;
    }
}
