package com.alipay.sdk.app;

/**
 * The app's own helper under the R8-renamed name its callers use, for enums kept as 1-based ints:
 * a gives the 0-based ordinal of a value, b lists the values of an enum of a given size.
 */
public final class b {

    /** The 0-based ordinal of the 1-based value {@code value}. */
    public static int a(int value) {
        // 0 stands for no value, so it fails the way a null enum would.
        if (value == 0) {
            throw new NullPointerException();
        }
        // For example, 3 gives 2.
        return value - 1;
    }

    /** The values 1..{@code count}, in order. */
    public static int[] b(int count) {
        // A count of 0 gives an empty array; a negative count throws NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
