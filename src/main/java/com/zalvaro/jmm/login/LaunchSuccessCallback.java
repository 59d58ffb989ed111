/*
 * When the success listener fires, calls LaunchActivity's companion checkLogin with the launch
 * activity held since construction.
 */
package com.zalvaro.jmm.login;

import com.velnono.lib.base.event.SuccessListener;

public final class LaunchSuccessCallback implements SuccessListener {
    public final LaunchActivity activity;

    public LaunchSuccessCallback(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onSuccess() {
        LaunchActivity.Companion.checkLogin(activity);
    }
}
