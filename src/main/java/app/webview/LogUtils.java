/*
 * Logging helpers: one renders a throwable's stack trace as a string, and the other writes long
 * text to logcat in pieces when debug logging is on.
 */
package app.webview;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public final class LogUtils {
    public static String stackTraceToString(final Throwable ex) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Auto-flush on the PrintStream makes the written trace reach the byte buffer before
            // it is read.
            final PrintStream ps = new PrintStream(baos, true);
            ex.printStackTrace(ps);
            final byte[] byteArray = baos.toByteArray();
            // If the encoding step fails, the catch returns an empty string instead.
            final String output = new String(byteArray, "utf-8");
            return output;
        } catch (final Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void logLongMessage(final String text) {
        if (!com.evsarel.sdk.duotsdk.config.SdkConfig.debug) {
            return;
        }
        final String tag = "sdk_flow";
        // Each chunk holds at most 1993 characters, so 4000 characters are logged as 1993, 1993
        // and 14.
        final int MAX_LOG_LENGTH = 1993;
        // Null or empty text logs a single empty line.
        String msgCopy = TextUtils.isEmpty(text) ? "" : text;
        while (msgCopy.length() > MAX_LOG_LENGTH) {
            Log.i(tag, msgCopy.substring(0, MAX_LOG_LENGTH)); // split by size
            msgCopy = msgCopy.substring(MAX_LOG_LENGTH);
        }

        Log.i(tag, msgCopy);
    }
}
