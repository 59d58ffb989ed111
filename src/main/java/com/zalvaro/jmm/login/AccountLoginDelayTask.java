/*
 * Runs on the Timer's thread 500 ms after a successful account login. It passes the activity and
 * the login data to refreshToken, which finishes the login.
 */
package com.zalvaro.jmm.login;

import com.velnono.lib.base.bean.LoginPhoneData;

import java.util.TimerTask;

public final class AccountLoginDelayTask extends TimerTask {
    public final LoginActivity activity;
    public final LoginPhoneData data;

    public AccountLoginDelayTask(LoginActivity loginActivity, LoginPhoneData loginPhoneData) {
        this.activity = loginActivity;
        this.data = loginPhoneData;
    }

    @Override
    public final void run() {
        LoginActivity.refreshToken(this.activity, this.data);
    }
}
