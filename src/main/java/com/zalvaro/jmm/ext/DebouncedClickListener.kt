/*
 * Runs the block with the stored view only when at least debounceMillis has passed since the
 * shared last accepted click.
 */
package com.zalvaro.jmm.ext

import android.view.View

/** Click 防抖 */
class DebouncedClickListener<T : View>(
    val debounceMillis: Long,
    val view: T,
    val block: (T) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // With 500 ms, clicks at 1000 and 1300 run once; ignored clicks don't update the time, so
        // 1600 runs.
        if (currentTime - lastClickTime >= debounceMillis) {
            lastClickTime = currentTime
            block(view)
        }
    }
}
