package com.zalvaro.jmm.adsdk;

import android.app.Activity;

/**
 * Entry to the ad engine for the splash screen: starts it once, through AdSdkManager.
 */
public final class DuoTSdkMediator {
    private static DuoTSdkMediator instance;

    /**
     * Synchronized so that two threads asking at the same moment get the same instance.
     */
    public static synchronized DuoTSdkMediator getInstance() {
        if (instance == null) {
            instance = new DuoTSdkMediator();
        }
        return instance;
    }

    private DuoTSdkMediator() {
    }

    /**
     * Starts the ad engine; later calls do nothing.
     */
    public void init(Activity activity) {
        AdSdkManager.getInstance().init(activity);
    }
}
