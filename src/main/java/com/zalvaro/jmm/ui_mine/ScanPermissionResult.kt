/*
 * Opens ScanActivity through the fragment only when allGranted is true; the permission list is not
 * read.
 */
package com.zalvaro.jmm.ui_mine

import com.zalvaro.jmm.ui_mine.mine.ScanActivity

class ScanPermissionResult(private val fragment: ProfileFragment) : (List<String>, Boolean) -> Unit {
    override fun invoke(permissions: List<String>, allGranted: Boolean) {
        if (allGranted)
            fragment.navigateTo(ScanActivity::class.java)
    }
}
