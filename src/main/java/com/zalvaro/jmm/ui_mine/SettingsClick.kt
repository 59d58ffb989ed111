/*
 * Opens SetActivity through the fragment's navigateTo when the image is clicked.
 */
package com.zalvaro.jmm.ui_mine

import android.widget.ImageView
import com.zalvaro.jmm.ui_mine.mine.SetActivity

class SettingsClick(private val fragment: ProfileFragment) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        fragment.navigateTo(SetActivity::class.java)
    }
}
