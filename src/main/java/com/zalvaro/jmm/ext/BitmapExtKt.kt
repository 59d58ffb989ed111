/*
 * Two bitmap helpers. The first copies a ConstraintLayout's drawing cache into an independent
 * bitmap and turns the cache off on both paths. The second scales a bitmap by one factor on both
 * axes.
 */
package com.zalvaro.jmm.ext

import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout

fun ConstraintLayout.captureLayout(): Bitmap? {
    // 开启 DrawingCache
    isDrawingCacheEnabled = true
    // 获取 DrawingCache 并转换为 Bitmap
    val drawingCache = getDrawingCache(true)
    if (drawingCache != null) {
        // The copy is made before the cache is disabled, because disabling it releases the cache
        // bitmap.
        val bitmap = Bitmap.createBitmap(drawingCache)
        // 关闭 DrawingCache
        isDrawingCacheEnabled = false
        return bitmap
    }
    // 关闭 DrawingCache
    isDrawingCacheEnabled = false
    return null
}

fun scaleBitmap(bitmap: Bitmap, scale: Float): Bitmap {
    // 获取原始 Bitmap 的宽度和高度
    val width = bitmap.width
    val height = bitmap.height
    // 计算缩放后的宽度和高度
    val scaledWidth = (width * scale).toInt()
    val scaledHeight = (height * scale).toInt()
    // 创建缩放后的 Bitmap
    return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
}
