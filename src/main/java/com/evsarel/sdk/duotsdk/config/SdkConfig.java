package com.evsarel.sdk.duotsdk.config;

/**
 * Process-wide switches of the ad engine.
 */
public final class SdkConfig {
    /**
     * Turns on the engine's "sdk_flow" log lines (LogUtils.logLongMessage); off in a release.
     */
    public static boolean debug = false;

    /**
     * Static switches only; no instance is ever made.
     */
    private SdkConfig() {
    }
}
