/*
 * Prepares WebView's per-process data directory on Android 9 and later. A process whose name
 * differs from the package gets a data-directory suffix taken from its process name. The matching
 * lock file under app_webview is then checked, and if it cannot be locked it is deleted and
 * created again. The main process uses the directory without a suffix.
 */
package app.webview;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class WebViewDataDirectory {
    public static void setupDataDirectory(final Context context) {
        // Application.getProcessName and setDataDirectorySuffix both need API 28.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            {
                final String packageName = Application.getProcessName();
                // Secondary processes need their own WebView data directory
                if (!TextUtils.equals(context.getPackageName(), packageName)) {
                    // An empty process name falls back to the package name as the suffix.
                    String processNameFix = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
                    WebView.setDataDirectorySuffix(processNameFix);
                    // The lock path puts an underscore before the suffix, matching the directory
                    // name WebView builds from it.
                    processNameFix = "_" + processNameFix;
                    lockDataDirectory(context, processNameFix);
                    return;
                }
            }
            lockDataDirectory(context, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void lockDataDirectory(final Context context, final String processName) {
        // The class monitor stops two threads in this process from handling the lock file at the
        // same time.
        synchronized (WebViewDataDirectory.class) {
            final String folder = context.getDataDir().getAbsolutePath() + "/app_webview" + processName + "/webview_data.lock";
            final File file = new File(folder);
            // A missing file ends the method here: delete on an absent file returns false, so the
            // create branch does not run.
            if (!file.exists()) {
                if (file.delete()) {
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            // If the lock file cannot be locked, recreate it
            try {
                // Takes an exclusive lock and releases it at once. If opening or locking throws,
                // the existing file is deleted and an empty one is created in its place.
                final RandomAccessFile raFile = new RandomAccessFile(file, "rw");
                final FileChannel channel = raFile.getChannel();
                final FileLock lock = channel.lock();
                if (lock != null) {
                    lock.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (file.exists() ? file.delete() : false) {
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }
}
