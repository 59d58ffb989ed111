/*
 * Looks up forName, getDeclaredMethod and getDeclaredField on Class once. It then uses these
 * Method objects to find and call a static method by class and method name. Any failure along the
 * way is logged and gives a null result.
 */
package app.webview;

import java.lang.reflect.Method;

public final class ReflectUtils {
    public static final Method forNameMethod;
    public static final Method getDeclaredMethodMethod;
    public static final Method getDeclaredFieldMethod;

    // Reflection entry points taken from Class itself
    static {
        Method m1 = null;
        Method m2 = null;
        Method m3 = null;
        try {
            m1 = Class.class.getDeclaredMethod("forName", String.class);
            m2 = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            m3 = Class.class.getDeclaredMethod("getDeclaredField", String.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // A failed lookup leaves the fields null, and invokeHidden then returns null without
        // trying.
        forNameMethod = m1;
        getDeclaredMethodMethod = m2;
        getDeclaredFieldMethod = m3;
    }

    public static Object invokeHidden(final String className, final String methodName, final Class<?>[] classes, final Object... params) {
        try {
            Method m = null;
            // All three lookups must have succeeded before any class is resolved.
            if (forNameMethod != null && getDeclaredMethodMethod != null && getDeclaredFieldMethod != null) {
                try {
                    final Class<?> clazz = (Class<?>) forNameMethod.invoke(null, className);
                    m = (Method)getDeclaredMethodMethod.invoke(clazz, methodName, classes);
                    // Made accessible so that non-public methods can also be called.
                    m.setAccessible(true);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            if (m != null) {
                // Called with a null receiver, so only static methods work. Their return value, or
                // null for void methods, is passed back.
                return m.invoke(null, params);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }
}
