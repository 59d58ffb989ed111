package android.support.v4.media;

/**
 * The app's own helpers under the R8-renamed name its callers use: string building, and the
 * fallback step of ActionRunnable.
 */
public final class c {

    /** Appends {@code first} and {@code second} to {@code builder} and returns the whole text. */
    public static String d(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * The step ActionRunnable runs for an action number it does not handle itself. No caller
     * creates an ActionRunnable with such a number, and the step has no body, so there is nothing
     * to do for the target.
     */
    public static void g(Object target) {
    }
}
