// Stand-in for the ad SDK's privacy-mode switch map (not served here). No mode is mapped, so every
// mode takes the caller's default (reduced) case.
package com.unity3d.services.core.device.reader.pii;

public final class PiiModeMap {
    public static final int[] ordinals = new int[8];

    private PiiModeMap() {
    }
}
