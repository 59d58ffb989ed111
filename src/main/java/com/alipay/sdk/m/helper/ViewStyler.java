package com.alipay.sdk.m.helper;

import android.util.Log;

/**
 * The app's own helper under the R8-renamed name KLog uses: the top and bottom border lines
 * around a pretty-printed JSON or XML block (the block's lines start with "║ ").
 */
public final class ViewStyler {

    /** Logs the top border when {@code isTop} is true, else the bottom border. */
    public static void printLine(String tag, boolean isTop) {
        if (isTop) {
            // Both borders have the same width, so the block's "║ " lines sit between matching
            // edges.
            Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
        }
    }
}
