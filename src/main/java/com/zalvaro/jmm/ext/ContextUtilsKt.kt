/*
 * Small helpers that put labelled plain text on the system clipboard and turn a dimension resource
 * into whole pixels.
 */
package com.zalvaro.jmm.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.annotation.DimenRes
import com.zalvaro.jmm.base.BaseViewActivity

fun BaseViewActivity.copyToClipboard(label: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

fun Context.getDimenPixelSize(@DimenRes dimenRes: Int): Int {
    // The value is rounded to an integer, and a nonzero dimension is never reduced to 0 pixels.
    return resources.getDimensionPixelSize(dimenRes)
}
