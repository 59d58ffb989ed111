/*
 * Runs on the Timer's thread one second after a successful social login. It hands the callback's
 * activity and the login data to refreshToken.
 */
package com.zalvaro.jmm.login;

import com.velnono.lib.base.bean.LoginPhoneData;

import java.util.TimerTask;

public final class PhoneLoginDelayTask extends TimerTask {
    public final PhoneLoginCallback callback;
    public final LoginPhoneData data;

    public PhoneLoginDelayTask(PhoneLoginCallback phoneLoginCallback, LoginPhoneData loginPhoneData) {
        this.callback = phoneLoginCallback;
        this.data = loginPhoneData;
    }

    @Override
    public final void run() {
        LoginActivity.refreshToken(callback.activity, data);
    }
}
