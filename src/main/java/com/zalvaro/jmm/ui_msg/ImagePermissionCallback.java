package com.zalvaro.jmm.ui_msg;

import androidx.annotation.NonNull;

import com.hjq.permissions.f;
import com.hjq.permissions.z;
import com.velnono.lib.base.utils.ToastUtils;

import java.util.ArrayList;

public final class ImagePermissionCallback implements f {

    public final ImageSaveClickListener imageSaveClickListener;

    public ImagePermissionCallback(ImageSaveClickListener imageSaveClickListener) {
        this.imageSaveClickListener = imageSaveClickListener;
    }

    @Override
    public void a(@NonNull ArrayList permissions, boolean all) {
        if (all) {
            ToastUtils.show("被永久拒绝授权，请手动授予");
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            z.d(imageSaveClickListener.longClickListener.util.activity, permissions);
        } else {
            ToastUtils.show("获取权限失败");
        }
    }

    @Override // com.hjq.permissions.f
    public void b(@NonNull ArrayList permissions, boolean all) {
        if (all) {
            IMWebViewUtil.injectBlobDownload(imageSaveClickListener.longClickListener.util, imageSaveClickListener.hitTestResult.getExtra());
            return;
        }
        ToastUtils.show("获取部分权限成功，但部分权限未正常授予");
    }
}
