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
    public final Function2<List<String>, Boolean, Unit> grantedCallback;
    public final Function2<List<String>, Boolean, Unit> deniedCallback;

    /**
     * The save-bitmap action runs when the permissions are granted, the denied action when they
     * are refused.
     */
    public InvitePermissionCallback(SaveBitmapAction saveBitmapAction, PermissionDeniedAction permissionDeniedAction) {
        this.grantedCallback = (Function2<List<String>, Boolean, Unit>) (Function2) saveBitmapAction;
        this.deniedCallback = (Function2<List<String>, Boolean, Unit>) (Function2) permissionDeniedAction;
    }

    /**
     * Forwards the same list instance, unwrapped, to deniedCallback.
     */
    @Override
    public final void onDenied(List list, boolean doNotAskAgain) {
        deniedCallback.invoke(list, doNotAskAgain);
    }

    @Override
    public final void onGranted(List permissions, boolean allGranted) {
        grantedCallback.invoke(permissions, allGranted);
    }
}
