package android.support.v4.media;

/**
 * The app's own helper under the R8-renamed name its callers use: the fallback step of
 * ActionRunnable.
 */
public final class c {

    /**
     * The step ActionRunnable runs for an action number it does not handle itself. No caller
     * creates an ActionRunnable with such a number, and the step has no body, so there is nothing
     * to do for the target.
     */
    public static void g(Object target) {
    }
}
