/*
 * Closes the ad dialog when run, which AdCallback schedules five seconds after showing it.
 */
package com.zalvaro.jmm.ui_home.recommend;

public final class DismissAdRunnable implements Runnable {
    public final AdCallback adCallback;

    public DismissAdRunnable(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public final void run() {
        AdCallback adCallback2 = this.adCallback;
        // loadingDialog is read at run time, and the isShowing check turns the call into a no-op
        // if the user already closed the ad.
        if (adCallback2.fragment.loadingDialog.isShowing()) {
            adCallback2.fragment.loadingDialog.dismiss();
        }
    }
}
