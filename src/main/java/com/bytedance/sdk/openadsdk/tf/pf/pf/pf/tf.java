/*
 * Adapts a splash card listener to the Bridge protocol, mapping event codes to its close, click
 * and ready-to-show callbacks and then calling the pf hook; values() returns the ValueSet from
 * b.c.
 */
package com.bytedance.sdk.openadsdk.tf.pf.pf.pf;

import com.bykv.pf.pf.pf.pf.b;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class tf implements Bridge {
    private ValueSet pf;
    private final CSJSplashAd.SplashCardListener tf;

    public tf(CSJSplashAd.SplashCardListener listener) {
        this.tf = listener;
        this.pf = b.c;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // Without a listener the method returns null before both dispatch and hook.
        if (tf == null) return null;
        switch (i) {
            case 112103:
                tf.onSplashCardClose();
                break;
            case 112102:
                tf.onSplashCardClick();
                break;
            // Ready-to-show wraps ValueSet object 0 in a tf ad; the other two events read no
            // values.
            case 121201:
                com.bytedance.sdk.openadsdk.ry.pf.pf.tf ad = new com.bytedance.sdk.openadsdk.ry.pf.pf.tf(valueSet.objectValue(0, Bridge.class));
                tf.onSplashCardReadyToShow(ad);
                break;

        }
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
