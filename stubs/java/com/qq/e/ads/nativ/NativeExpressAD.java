// Stand-in for the ad SDK's NativeExpressAD (not served here): the listener type the app's handler
// implements. Nothing loads a native express ad, so the stand-in has no ad to show.
package com.qq.e.ads.nativ;

public class NativeExpressAD {

    /**
     * This listener declares no callbacks, unlike the SDK's, which declares the ad events.
     */
    public interface NativeExpressADListener {
    }
}
