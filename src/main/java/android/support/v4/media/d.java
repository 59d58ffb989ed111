package android.support.v4.media;

/**
 * The app's own string helpers under the R8-renamed name its callers use.
 */
public final class d {

    /** {@code first + second}, e.g. a directory and a file name. */
    public static String i(String first, String second) {
        return first + second;
    }

    /** Appends {@code number} and {@code text} to {@code builder} and returns the whole text. */
    public static String j(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }
}
