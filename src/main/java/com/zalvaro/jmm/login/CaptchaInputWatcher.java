/*
 * Re-evaluates the login button, without toasts, after every change to the captcha text, and
 * returns null as the lambda's result.
 */
package com.zalvaro.jmm.login;

import android.text.Editable;

import kotlin.jvm.functions.Function1;

public final class CaptchaInputWatcher implements Function1 {
    public final LoginActivity activity;

    public CaptchaInputWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Editable editable = (Editable) obj;
        activity.checkInputValid(false);
        return null;
    }
}
