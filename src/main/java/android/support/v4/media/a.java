package android.support.v4.media;

/**
 * The app's own helpers under the R8-renamed name its callers use: the table of ad-provider
 * entry classes whose presence ActivationTracker reports.
 */
public final class a {

    /**
     * Provider table, indexed by the 1-based entry number that com.alipay.sdk.app.b.b(4) lists:
     * each row is the provider's entry class and the id reported when that class loads. The
     * class names are the provider entry classes the app itself references; the ids are the
     * entry numbers.
     */
    private static final String[] PROVIDER_CLASSES = {
            "com.bytedance.sdk.openadsdk.CSJSplashAd",
            "com.qq.e.ads.nativ.NativeExpressAD",
            "com.unity3d.services.core.webview.WebViewApp",
            "com.evsarel.sdk.duotsdk.DuotAds",
    };

    /** Entry class name of provider entry {@code index} (1-based). */
    public static String b(int index) {
        // Valid indexes are 1 to 4; 0 or 5 throws ArrayIndexOutOfBoundsException. For example,
        // index 1 gives the first row's class name.
        return PROVIDER_CLASSES[index - 1];
    }

    /** Reported id of provider entry {@code index} (1-based). */
    public static int c(int index) {
        // Range-checks the same way b does.
        String ignored = PROVIDER_CLASSES[index - 1];
        // The id equals the entry number, so c(3) answers 3.
        return index;
    }
}
