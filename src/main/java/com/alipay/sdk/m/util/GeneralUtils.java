package com.alipay.sdk.m.util;

import android.util.Log;

import com.velnono.lib.base.klog.KLog;

/**
 * The app's own helper under the R8-renamed name KLog uses: writes one line at a KLog level.
 */
public final class GeneralUtils {

    /** Writes {@code msg} to the Android log at {@code level} (KLog.V .. KLog.A). */
    public static void logByLevel(int level, String tag, String msg) {
        // The KLog level constants must be compile-time constants to serve as case labels.
        switch (level) {
            case KLog.V:
                Log.v(tag, msg);
                break;
            case KLog.D:
                Log.d(tag, msg);
                break;
            case KLog.I:
                Log.i(tag, msg);
                break;
            case KLog.W:
                Log.w(tag, msg);
                break;
            case KLog.E:
                Log.e(tag, msg);
                break;
            case KLog.A:
                // Log.wtf may end the process, depending on system settings.
                Log.wtf(tag, msg);
                break;
            default:
                // An unknown level writes nothing.
                break;
        }
    }
}
