package android.support.v4.media;

/**
 * The app's own string helper under the R8-renamed name its callers use.
 */
public final class f {

    /** {@code first + second + third}. */
    public static String c(String first, String second, String third) {
        return first + second + third;
    }
}
