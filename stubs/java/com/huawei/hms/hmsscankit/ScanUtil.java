// Stand-in for the scan kit's ScanUtil (not served here). There is no scanner screen or camera:
// startScan only records the request, and the result comes from deliverScanResult (what the
// scanner screen would return), which answers the requesting activity's onActivityResult with
// RESULT_OK and the HmsScan under "SCAN_RESULT", or RESULT_CANCELED for null. decodeWithBitmap
// recognises nothing.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ScanUtil {
    private static final String RESULT = "SCAN_RESULT";

    private static WeakReference<Activity> pendingActivity;
    private static int pendingRequestCode;

    private ScanUtil() {
    }

    /**
     * The options are ignored here; the scan kit recognises only the types set in them.
     */
    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        pendingActivity = new WeakReference<>(activity);
        pendingRequestCode = requestCode;
    }

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return new HmsScan[0];
    }

    /**
     * Ends the pending startScan request with this result (null: the user backed out). Call on the
     * main thread; returns false when no activity is waiting for a scan.
     */
    public static boolean deliverScanResult(HmsScan scan) {
        Activity activity = pendingActivity == null ? null : pendingActivity.get();
        pendingActivity = null;
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        Intent data = null;
        int resultCode = Activity.RESULT_CANCELED;
        if (scan != null) {
            data = new Intent().putExtra(RESULT, scan);
            resultCode = Activity.RESULT_OK;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, pendingRequestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("could not hand the scan result to " + activity, e);
        }
        return true;
    }
}
