package com.alipay.sdk.m.b0;

import java.util.Locale;

/**
 * The app's own helper under the R8-renamed name its callers use (the ad SDK's reader also uses
 * the type for its storage field).
 */
public final class b {

    /** Formats a duration in milliseconds as "mm:ss", e.g. 75000 gives "01:15". */
    public static String u(long millis) {
        // Negative input is clamped to "00:00". Minutes are not wrapped, so 3600000 gives "60:00".
        long totalSeconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60L, totalSeconds % 60L);
    }
}
