/*
 * When neverAskAgain is true, opens XXPermissions' permission screen on the fragment's activity
 * for the given permissions; otherwise it does nothing.
 */
package com.zalvaro.jmm.ui_mine

import com.hjq.permissions.XXPermissions

class PermissionRequestResult(private val fragment: ProfileFragment) : (List<String>, Boolean) -> Unit {
    override fun invoke(permissions: List<String>, neverAskAgain: Boolean) {
        if (neverAskAgain) {
            XXPermissions.startPermissionActivity(fragment.requireActivity(), permissions)
        }
    }
}
