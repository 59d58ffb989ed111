/*
 * Adapts a splash click-eye listener to the Bridge protocol: call() maps three event codes to
 * listener callbacks, then passes the arguments to the pf hook and returns null.
 */
package com.bytedance.sdk.openadsdk.tf.pf.pf.pf;

import com.bykv.pf.pf.pf.pf.b;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class ry implements Bridge {
    private ValueSet pf;
    private final CSJSplashAd.SplashClickEyeListener tf;

    public ry(CSJSplashAd.SplashClickEyeListener listener) {
        this.tf = listener;
        this.pf = b.c;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // A null listener ends the call before dispatch and before the hook.
        if (tf == null) return null;
        switch (i) {
            case 113103:
                tf.onSplashClickEyeClose();
                break;
            case 113102:
                tf.onSplashClickEyeClick();
                break;
            // Only the ready-to-show event reads ValueSet object 0, wrapping it as a tf ad; close
            // and click take no arguments.
            case 113101:
                com.bytedance.sdk.openadsdk.ry.pf.pf.tf ad = new com.bytedance.sdk.openadsdk.ry.pf.pf.tf(valueSet.objectValue(0, Bridge.class));
                tf.onSplashClickEyeReadyToShow(ad);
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
