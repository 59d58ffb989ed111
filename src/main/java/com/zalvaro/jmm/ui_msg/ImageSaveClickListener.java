/*
 * Confirm button of the save-image dialog. It requests storage read and write permission for the
 * util's current activity and leaves the save to ImagePermissionCallback, which receives this
 * listener and its stored hit result.
 */
package com.zalvaro.jmm.ui_msg;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.hjq.permissions.XXPermissions;

public final class ImageSaveClickListener implements DialogInterface.OnClickListener {

    public final IMLongClickListener longClickListener;
    public final WebView.HitTestResult hitTestResult;

    public ImageSaveClickListener(IMLongClickListener longClickListener, WebView.HitTestResult hitTestResult) {
        this.longClickListener = longClickListener;
        this.hitTestResult = hitTestResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // These print the hit type and extra to standard output; the permission request below does
        // not depend on them.
        System.out.println(hitTestResult.getType());
        System.out.println(hitTestResult.getExtra());
        Activity activity = longClickListener.util.activity;
        XXPermissions permissionBuilder = XXPermissions.with(activity);
        permissionBuilder.permission("android.permission.READ_EXTERNAL_STORAGE");
        permissionBuilder.permission("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionBuilder.request(new ImagePermissionCallback(this));
    }
}
