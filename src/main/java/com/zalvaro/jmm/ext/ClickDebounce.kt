/*
 * Holds one last-click time shared by every debounced view, and attaches a 500 ms debounced click
 * listener to a view.
 */
@file:JvmName("ClickDebounce")

package com.zalvaro.jmm.ext

import android.view.View

/** 上次点击时间 */
var lastClickTime: Long = 0L

/** 点击防抖 */
fun <T : View> T.clickWithTrigger(block: (T) -> Unit) {
    val debouncedListener = DebouncedClickListener(500, this, block)
    this.setOnClickListener(debouncedListener)
}
