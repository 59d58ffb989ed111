/*
 * Data-binding adapters for the layouts: they add paged data to a PageRefreshLayout, set a start
 * drawable on a TextView, load images with Glide using shape options, and set a view's selected
 * state.
 */
@file:JvmName("ViewBindingAdapters")

package com.zalvaro.jmm.bindiing

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.drake.brv.PageRefreshLayout

@BindingAdapter("addPageData")
fun PageRefreshLayout.addPageData(pageData: AddPageData) {
    // The lambda returns hasMore, which tells the layout whether another page can load.
    this.addData(pageData.list, pageData.adapter) { pageData.hasMore }
}

@BindingAdapter("setDrawableStartCompat")
fun TextView.setDrawableStartCompat(drawable: Drawable?) {
    // Bounds are set to the intrinsic size because setCompoundDrawablesRelative draws with the
    // drawable's existing bounds. Only the start slot changes; the other three drawables are kept.
    drawable?.let {
        it.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
    val drawables = this.compoundDrawablesRelative
    setCompoundDrawablesRelative(drawable, drawables[1], drawables[2], drawables[3])
}

@SuppressLint("CheckResult")
@BindingAdapter(
    value = [
        "loadImageData",
        "roundingRadius",
        "isCircle",
        "isCenterCrop"
    ],
    requireAll = false
)
/**
 * Each attribute declared in the annotation maps, in order, to one parameter of this function.
 */
fun ImageView.loadImage(
    loadImageData: String?,
    @Dimension(unit = Dimension.DP) roundingRadius: Float = 0f,
    isCircle: Boolean = false,
    isCenterCrop: Boolean = false
) {
    val loadImageAction = LoadImageAction(roundingRadius, isCircle, isCenterCrop, this)

    // Glide.with can throw, for example for a view whose activity is destroyed. The error is then
    // logged and no load starts.
    runCatching {
        Glide.with(this)
    }.onFailure {
        Log.e("ImageUtils", "Unable to obtain a request manager for a ImageView, error: ${it.stackTraceToString()}.")
    }.onSuccess { manager ->
        manager.load(loadImageData)
            .also(loadImageAction)
            .into(this)
    }
}

@BindingAdapter("setViewSelected")
fun View.setViewSelected(selected: Boolean) {
    this.isSelected = selected
}
