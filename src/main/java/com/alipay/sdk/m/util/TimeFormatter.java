package com.alipay.sdk.m.util;

/**
 * The app's own helper under the R8-renamed name FileLogger uses.
 */
public final class TimeFormatter {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        // A string of only spaces is not empty.
        return text == null || text.length() == 0;
    }
}
