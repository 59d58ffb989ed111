/*
 * Opens MsgActivity through the fragment's navigateTo when the image is clicked.
 */
package com.zalvaro.jmm.ui_mine

import android.widget.ImageView
import com.zalvaro.jmm.ui_mine.mine.MsgActivity

class MessageClick(private val fragment: ProfileFragment) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        fragment.navigateTo(MsgActivity::class.java)
    }
}
