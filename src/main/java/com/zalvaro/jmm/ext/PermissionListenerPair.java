/*
 * Adapts a pair of Kotlin two-argument functions to the permission library's OnPermissionCallback.
 * onGranted passes the permission list and its flag to the first function, and onDenied passes the
 * list and its flag to the second. The constructor casts through raw Function2 to drop the
 * wildcard bounds.
 */
package com.zalvaro.jmm.ext;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermissionListenerPair implements com.hjq.permissions.OnPermissionCallback {
    public final Function2<List<String>, Boolean, Unit> grantedCallback;
    public final Function2<List<String>, Boolean, Unit> deniedCallback;

    public PermissionListenerPair(Function2<? super List<String>, ? super Boolean, Unit> grantedAction, Function2<? super List<String>, ? super Boolean, Unit> deniedAction) {
        this.grantedCallback = (Function2<List<String>, Boolean, Unit>) (Function2) grantedAction;
        this.deniedCallback = (Function2<List<String>, Boolean, Unit>) (Function2) deniedAction;
    }

    @Override
    public final void onDenied(List list, boolean doNotAskAgain) {
        deniedCallback.invoke(list, doNotAskAgain);
    }

    @Override
    public final void onGranted(List list, boolean allGranted) {
        grantedCallback.invoke(list, allGranted);
    }
}
