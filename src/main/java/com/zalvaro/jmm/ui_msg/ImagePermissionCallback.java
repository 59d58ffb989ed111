/*
 * Permission result for saving a long-pressed image. Once every storage permission is granted, it
 * passes the image URL from the hit test to injectBlobDownload, reaching the WebView util through
 * the dialog listener and the long-click listener. A refusal or partial grant only shows a toast.
 */
package com.zalvaro.jmm.ui_msg;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.velnono.lib.base.utils.ToastUtils;

import java.util.List;

public final class ImagePermissionCallback implements OnPermissionCallback {

    public final ImageSaveClickListener imageSaveClickListener;

    public ImagePermissionCallback(ImageSaveClickListener imageSaveClickListener) {
        this.imageSaveClickListener = imageSaveClickListener;
    }

    @Override
    public void onDenied(@NonNull List permissions, boolean all) {
        if (all) {
            ToastUtils.show("被永久拒绝授权，请手动授予");
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(imageSaveClickListener.longClickListener.util.activity, permissions);
        } else {
            ToastUtils.show("获取权限失败");
        }
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public void onGranted(@NonNull List permissions, boolean all) {
        if (all) {
            // For image hits getExtra holds the image URL, and injectBlobDownload ignores it
            // unless it starts with blob.
            IMWebViewUtil.injectBlobDownload(imageSaveClickListener.longClickListener.util, imageSaveClickListener.hitTestResult.getExtra());
            return;
        }
        ToastUtils.show("获取部分权限成功，但部分权限未正常授予");
    }
}
