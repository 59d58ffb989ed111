package com.alipay.sdk.m.c

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup

/**
 * The app's own code under the R8-renamed name its callers use: rounded-background helpers, and
 * the list adapter calls (get the adapter, set its models, set it up) handed on to BRV.
 */
object a {

    /** A solid background of [color] with all corners rounded by [radius]. */
    @JvmStatic
    fun n(view: View, color: Int, radius: Float) {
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
        drawable.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, 0f, 0f, 0f, 0f)
        view.background = drawable
    }

    /** The list's BindingAdapter (BRV `bindingAdapter`). */
    @JvmStatic
    fun l(recyclerView: RecyclerView): BindingAdapter = recyclerView.bindingAdapter

    /** Replaces the list's models (BRV `models =`). */
    @JvmStatic
    fun q(recyclerView: RecyclerView, models: List<Any?>?) {
        recyclerView.bindingAdapter.models = models
    }

    /** Sets up a new BindingAdapter on the list with [block] (BRV `setup`). */
    @JvmStatic
    fun r(recyclerView: RecyclerView, block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter =
        recyclerView.setup(block)
}
