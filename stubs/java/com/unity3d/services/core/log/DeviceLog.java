// Stand-in for the ad SDK's DeviceLog (not served here): writes to android.util.Log.
package com.unity3d.services.core.log;

import android.util.Log;

public final class DeviceLog {
    private static final String TAG = "DeviceLog";

    private DeviceLog() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void exception(String message, Exception e) {
        Log.e(TAG, message, e);
    }
}
