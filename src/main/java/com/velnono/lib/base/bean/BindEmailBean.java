/*
 * Carries the old email with its captcha and the new email with its captcha as four plain strings;
 * nothing is checked or derived here, so each field stays null until its setter is called.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

@Keep
public class BindEmailBean {
    private String newCaptcha;
    private String newEmail;
    private String oldCaptcha;
    private String oldEmail;

    public String getNewCaptcha() {
        return newCaptcha;
    }

    public void setNewCaptcha(String newCaptcha) {
        this.newCaptcha = newCaptcha;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public String getOldCaptcha() {
        return oldCaptcha;
    }

    public void setOldCaptcha(String oldCaptcha) {
        this.oldCaptcha = oldCaptcha;
    }

    public String getOldEmail() {
        return oldEmail;
    }

    public void setOldEmail(String oldEmail) {
        this.oldEmail = oldEmail;
    }
}
