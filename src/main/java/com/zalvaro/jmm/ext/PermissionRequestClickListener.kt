/*
 * Allow-button handler for the rationale dialog: it dismisses the dialog and starts the real
 * request through PermissionFragment.
 */
package com.zalvaro.jmm.ext

import android.app.Activity
import android.content.DialogInterface
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.PermissionFragment

class PermissionRequestClickListener(
    val dialog: PermissionRationaleDialog,
    val activity: Activity,
    val allPermissions: MutableList<String>,
    val callback: OnPermissionCallback?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
        // 发起权限申请
        PermissionFragment.launch(activity, allPermissions, this.dialog, callback)
    }
}
