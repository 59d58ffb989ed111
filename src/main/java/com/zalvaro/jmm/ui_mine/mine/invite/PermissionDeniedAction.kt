package com.zalvaro.jmm.ui_mine.mine.invite

import com.hjq.permissions.XXPermissions
import com.velnono.lib.base.utils.ToastUtils

/**
 * Permission-denied callback; when denial is permanent it calls XXPermissions.startPermissionActivity
 * with the denied permissions after the toast.
 */
class PermissionDeniedAction(val activity: InviteSharePageActivity) :
    (List<String>, Boolean) -> Unit {
    override fun invoke(permission: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            ToastUtils.show("被永久拒绝权限，请前往手动开启存储权限")
            XXPermissions.startPermissionActivity(activity, permission)
        } else {
            ToastUtils.show("未授予写入存储权限")
        }
    }
}
