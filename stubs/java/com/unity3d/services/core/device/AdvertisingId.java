// Stand-in for the ad SDK's AdvertisingId (not served here): no advertising id is read, so
// advertisingId stays null.
package com.unity3d.services.core.device;

public class AdvertisingId {
    public static AdvertisingId instance;

    public String advertisingId;
}
