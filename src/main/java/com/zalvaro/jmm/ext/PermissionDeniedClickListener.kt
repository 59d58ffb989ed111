/*
 * Deny-button handler for the permission rationale dialog. It dismisses the dialog and reports the
 * requested permissions that are still not granted to the callback.
 */
package com.zalvaro.jmm.ext

import android.app.Activity
import android.content.DialogInterface
import com.hjq.permissions.OnPermissionCallback

class PermissionDeniedClickListener(
    val activity: Activity,
    val permissions: MutableList<String>,
    val callback: OnPermissionCallback?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Throws if the dialog is null.
        dialog!!.dismiss()
        // 回调尚未授予的权限
        val deniedPermissions = permissions.filter {
            !com.hjq.permissions.PermissionApi.isGrantedPermission(activity, it)
        }
        // A null callback means nothing is reported, and the second argument is always false.
        callback?.onDenied(deniedPermissions, false)
    }
}
