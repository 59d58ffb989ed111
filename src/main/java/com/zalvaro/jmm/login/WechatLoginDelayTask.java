/*
 * Runs on the main thread 100 ms after a successful WeChat authorisation while the first-bind flag
 * is still set. It asks PackInfoManager for the install info, and WechatInviteCallback carries the
 * bean, activity and auth code on to the social login.
 */
package com.zalvaro.jmm.login;

import com.velnono.lib.base.bean.LoginWXBean;
import com.velnono.lib.base.manager.PackInfoManager;

public final class WechatLoginDelayTask implements Runnable {
    public final LoginActivity activity;
    public final LoginWXBean bean;
    public final String code;

    public WechatLoginDelayTask(LoginWXBean loginWXBean, LoginActivity loginActivity, String code) {
        this.activity = loginActivity;
        this.bean = loginWXBean;
        this.code = code;
    }

    @Override
    public final void run() {
        LoginActivity loginActivity = this.activity;
        PackInfoManager.instance.loadPackInfo(loginActivity, new WechatInviteCallback(bean, loginActivity, code));
    }
}
