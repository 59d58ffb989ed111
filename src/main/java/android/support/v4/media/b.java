package android.support.v4.media;

/**
 * The app's own string helpers under the R8-renamed name its callers use.
 */
public final class b {

    /** {@code text + number}, e.g. ("notify_id", 7) gives "notify_id7". */
    public static String a(String text, int number) {
        return text + number;
    }

    /** {@code first + second}. */
    public static String c(String first, String second) {
        return first + second;
    }
}
