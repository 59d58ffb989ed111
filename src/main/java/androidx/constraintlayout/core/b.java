package androidx.constraintlayout.core;

import com.evsarel.sdk.duotsdk.DuotAds;
import com.google.gson.Gson;
import com.velnono.lib.base.klog.KLog;

/**
 * The app's own code under the R8-renamed name its callers use: the "log, then parse" step of the
 * API callbacks, a string helper, and the listener a loader holds until one is set (it ignores
 * the load result).
 */
public final class b implements DuotAds.LoadCallback {

    /** Logs {@code logArgs} under {@code tag}, then parses {@code json} into {@code type}. */
    public static <T> T f(String tag, Object[] logArgs, String json, Class<T> type) {
        // Logging comes first, so the arguments are logged even when fromJson throws on malformed
        // text.
        KLog.debug(tag, logArgs);
        return new Gson().fromJson(json, type);
    }

    /** {@code first + number + last}. */
    public static String g(String first, int number, String last) {
        // For example, g("ep", 3, "/6") gives "ep3/6".
        return first + number + last;
    }

    /**
     * The result is ignored on purpose.
     */
    @Override
    public void onResult(boolean success) {
    }
}
