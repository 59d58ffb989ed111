/*
 * Opens SwitchActivity through the fragment's navigateTo when the text is clicked.
 */
package com.zalvaro.jmm.ui_mine

import android.widget.TextView
import com.zalvaro.jmm.ui_mine.mine.set.SwitchActivity

class SwitchClick(private val fragment: ProfileFragment) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        fragment.navigateTo(SwitchActivity::class.java)
    }
}
