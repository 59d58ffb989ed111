package com.unity3d.services.core.device.reader;

// Maps the PII result type to the case handled by PrivacyFilteredReader.
public final class PrivacyModeMap {

    /**
     * Indexed by the ordinal returned from com.alipay.sdk.app.b.a; entries left at 0 fall through
     * to the default case.
     */
    public static final int[] ordinals;

    static {
        ordinals = new int[com.alipay.sdk.app.b.b(3).length];
        try {
            // Each assignment sits in its own try so one failing entry does not skip the others.
            ordinals[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinals[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinals[1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
