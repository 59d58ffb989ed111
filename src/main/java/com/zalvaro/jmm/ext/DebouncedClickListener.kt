package com.zalvaro.jmm.ext

import android.view.View

/** Click 防抖 */
class DebouncedClickListener(
    val debounceMillis: Long,
    val view: View,
    val block: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Clicks less than debounceMillis after the last accepted one are dropped.
        if (currentTime - lastClickTime >= debounceMillis) {
            lastClickTime = currentTime
            // The view passed in at construction is used, not v.
            block(view)
        }
    }
}
