package android.support.v4.media;

import com.google.gson.Gson;

/**
 * The app's own helpers under the R8-renamed name its callers use: JSON parsing and string
 * building, plus the fallback step of ActionRunnable.
 */
public final class c {

    /** Parses {@code json} into {@code type} with a new Gson; null or empty text gives null. */
    public static <T> T b(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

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
