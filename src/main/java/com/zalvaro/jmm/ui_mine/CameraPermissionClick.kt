/*
 * On an image click, passes the camera and media-image permission names through h, then hands the
 * result to m.
 */
package com.zalvaro.jmm.ui_mine

import android.widget.ImageView

class CameraPermissionClick(private val fragment: ProfileFragment) : (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
        val permissions = com.alipay.sdk.m.b0.c.h(
            arrayOf("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")
        )

        // Along with the result, m receives the fragment, ScanPermissionResult and
        // PermissionRequestResult.
        com.alipay.sdk.m.a.b.m(
            fragment,
            permissions,
            ScanPermissionResult(fragment),
            PermissionRequestResult(fragment)
        )
    }
}
