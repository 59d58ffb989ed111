/*
 * Reacts to the agreement checkbox. Checking it calls WechatUtils.registerApp. Every change
 * re-evaluates the login button, so unchecking the box disables it.
 */
package com.zalvaro.jmm.login;

import android.widget.CompoundButton;

import com.peltebex.wechatkit.WechatUtils;

public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;

    public AgreementCheckListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            WechatUtils.registerApp();
        }
        activity.checkInputValid(false);
    }
}
