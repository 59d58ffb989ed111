/*
 * Adapts a splash-ad listener to the Bridge protocol: call() maps event codes to listener
 * callbacks, wrapping ValueSet object 0 in a tf ad, then hands the same arguments to the pf hook
 * and returns null; values() returns the ValueSet taken from b.c.
 */
package com.bytedance.sdk.openadsdk.tf.pf.pf.pf;

import com.bykv.pf.pf.pf.pf.b;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class pf implements Bridge {
    private ValueSet pf;
    private final CSJSplashAd.SplashAdListener tf;

    public pf(CSJSplashAd.SplashAdListener listener) {
        this.tf = listener;
        this.pf = b.c;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // With a null listener nothing is dispatched and the pf hook is skipped too.
        if (tf == null) return null;
        switch (i) {
            case 111101:{
                com.bytedance.sdk.openadsdk.ry.pf.pf.tf ad = new com.bytedance.sdk.openadsdk.ry.pf.pf.tf(valueSet.objectValue(0, Bridge.class));
                tf.onSplashAdShow(ad);

            }  break;
            case 111102:{
                com.bytedance.sdk.openadsdk.ry.pf.pf.tf ad = new com.bytedance.sdk.openadsdk.ry.pf.pf.tf(valueSet.objectValue(0, Bridge.class));
                tf.onSplashAdClick(ad);
            }  break;
            case 111103:{
                com.bytedance.sdk.openadsdk.ry.pf.pf.tf ad = new com.bytedance.sdk.openadsdk.ry.pf.pf.tf(valueSet.objectValue(0, Bridge.class));
                // Index 1 carries the close type passed on to onSplashAdClose.
                int type = valueSet.intValue(1);
                tf.onSplashAdClose(ad,type);
            } break;

        }
        // Codes outside the three cases reach only this hook.
        pf(i, valueSet, cls);
        return null;
    }

    // hook for subclasses, called after every event
    public void pf(int type, ValueSet valueSet, Class returnType) {

    }

    @Override
    public ValueSet values() {
        return this.pf;
    }
}
