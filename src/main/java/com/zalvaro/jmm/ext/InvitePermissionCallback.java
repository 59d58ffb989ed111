package com.zalvaro.jmm.ext;

import java.util.List;

import com.zalvaro.jmm.ui_mine.mine.invite.PermissionDeniedAction;
import com.zalvaro.jmm.ui_mine.mine.invite.SaveBitmapAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Adapts two Kotlin lambdas to the OnPermissionCallback interface; onDenied() and onGranted() each
 * pass their list and flag straight to one stored function.
 */
public final class InvitePermissionCallback implements com.hjq.permissions.OnPermissionCallback {
    public final Function2<List<String>, Boolean, Unit> deniedCallback;
    public final Function2<List<String>, Boolean, Unit> grantedCallback;

    /**
     * The save-bitmap action is stored as deniedCallback and the denied action as grantedCallback;
     * onDenied() therefore runs the denied action.
     */
    public InvitePermissionCallback(SaveBitmapAction saveBitmapAction, PermissionDeniedAction permissionDeniedAction) {
        this.deniedCallback = (Function2<List<String>, Boolean, Unit>) (Function2) saveBitmapAction;
        this.grantedCallback = (Function2<List<String>, Boolean, Unit>) (Function2) permissionDeniedAction;
    }

    /**
     * Forwards the same list instance, unwrapped, to grantedCallback.
     */
    @Override
    public final void onDenied(List list, boolean allGranted) {
        grantedCallback.invoke(list, allGranted);
    }

    @Override
    public final void onGranted(List permissions, boolean anyPermanentlyDenied) {
        deniedCallback.invoke(permissions, anyPermanentlyDenied);
    }
}
