package com.alipay.sdk.m.b0;

import java.util.Locale;

/**
 * The app's own helpers under the R8-renamed name its callers use.
 */
public final class d {

    /**
     * Formats a count for display: below 10000 as the plain number, else in units of 10000 with
     * one decimal and "w", e.g. 12345 gives "1.2w".
     */
    public static String r(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // For example, 10000 gives "1.0w". Locale.US keeps "." as the decimal point on any device
        // locale.
        return String.format(Locale.US, "%.1fw", count / 10000f);
    }

    /** Rounds to the nearest int, e.g. 22.0f pixels gives 22. */
    public static int y(float value) {
        // Halves round up, so 22.5f gives 23.
        return Math.round(value);
    }
}
