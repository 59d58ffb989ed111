package com.alipay.sdk.m.c

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * The app's own code under the R8-renamed name its callers use: rounded-background helpers.
 */
object a {

    /** A solid background of [color] with all corners rounded by [radius]. */
    @JvmStatic
    fun n(view: View, color: Int, radius: Float) {
        // A new drawable per call, so views never share one drawable's state.
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadius = radius
        view.background = drawable
    }

    /** A solid background of [color], corners rounded by [radius], with a stroke. */
    @JvmStatic
    fun o(view: View, color: Int, radius: Float, strokeWidth: Int, strokeColor: Int) {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadius = radius
        // The stroke is drawn over the filled, rounded shape with the same corners.
        drawable.setStroke(strokeWidth, strokeColor)
        view.background = drawable
    }

    /**
     * A solid background of [color] with only the top corners rounded (top-left by [topLeft],
     * top-right by [topRight]), as for sheets that sit at the bottom edge.
     */
    @JvmStatic
    fun p(view: View, color: Int, topLeft: Float, topRight: Float) {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        // Eight values give an x and y radius per corner: top-left, top-right, bottom-right,
        // bottom-left. The last four zeros keep the bottom corners square.
        drawable.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, 0f, 0f, 0f, 0f)
        view.background = drawable
    }
}
