// Stand-in for the ad SDK's VideoPlayerEvent (not served here).
package com.unity3d.services.ads.video;

public enum VideoPlayerEvent {
    PREPARED,
    PROGRESS,
    COMPLETED,
    PREPARE_TIMEOUT,
    GENERIC_ERROR,
    ILLEGAL_STATE
}
