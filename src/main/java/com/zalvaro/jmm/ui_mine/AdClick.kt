/*
 * Opens the ad's jumpUrl in a view intent when the image is clicked.
 */
package com.zalvaro.jmm.ui_mine

import android.content.Intent
import android.net.Uri
import android.widget.ImageView

class AdClick(private val fragment: ProfileFragment) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // If the binding holds no ad data, the click does nothing.
        fragment.binding.adData?.let { ad ->
            val uri = Uri.parse(ad.jumpUrl)
            Intent(Intent.ACTION_VIEW, uri).apply {
                // Starts the intent in a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also { fragment.startActivity(it) }
        }
    }
}
