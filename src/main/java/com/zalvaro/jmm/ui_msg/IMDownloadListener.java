/*
 * Handles a download started from the chat WebView. It asks for external-storage read and write
 * permission through XXPermissions. Once every permission is granted, it hands the URL to
 * IMWebViewUtil.injectBlobDownload, which acts only on blob URLs. A denial or a partial grant ends
 * with a toast.
 */
package com.zalvaro.jmm.ui_msg;

import android.app.Activity;
import android.webkit.DownloadListener;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.velnono.lib.base.utils.ToastUtils;

import java.util.List;

public final class IMDownloadListener implements DownloadListener {

    public final IMWebViewUtil util;

    public IMDownloadListener(IMWebViewUtil util) {
        this.util = util;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        Activity activity = util.activity;
        XXPermissions permissionBuilder = XXPermissions.with(activity);
        permissionBuilder.permission("android.permission.READ_EXTERNAL_STORAGE");
        permissionBuilder.permission("android.permission.WRITE_EXTERNAL_STORAGE");
        // The callback runs later, after the user answers, so it uses the download URL captured
        // from the enclosing call.
        permissionBuilder.request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NonNull List permissions, boolean all) {
                if (all) {
                    ToastUtils.show("被永久拒绝授权，请手动授予");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(util.activity, permissions);
                } else {
                    ToastUtils.show("获取权限失败");
                }
            }

            @Override
            public void onGranted(@NonNull List permissions, boolean all) {

                if (all) {
                    // The early return keeps the partial-grant toast below for the case where some
                    // permission is still missing.
                    IMWebViewUtil.injectBlobDownload(util, url);
                    return;
                }

                ToastUtils.show("获取部分权限成功，但部分权限未正常授予");
            }
        });

    }

}
