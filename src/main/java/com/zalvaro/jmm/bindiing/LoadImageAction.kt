/*
 * Configures a Glide request for one ImageView: it sets placeholder, error and fallback drawables,
 * then builds a list of bitmap transformations from its flags and applies them in a single
 * transform call. It is a function of RequestBuilder, so a caller can pass it to also() between
 * load() and into().
 */
package com.zalvaro.jmm.bindiing

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.GrayscaleTransformation
import kotlin.math.roundToInt

class LoadImageAction(
    val radius: Float,
    val isCircle: Boolean,
    val isCenterCrop: Boolean,
    val view: ImageView
) : (RequestBuilder<Drawable>) -> Unit {
    val placeholder: Drawable? = null
    val error: Drawable? = null
    val fallback: Drawable? = null
    val isGrayscale: Boolean = false
    val isBlur: Boolean = false
    val isCenterInside: Boolean = false
    val isFitCenter: Boolean = false

    override fun invoke(builder: RequestBuilder<Drawable>) {
        builder.placeholder(placeholder)
        builder.error(error)
        builder.fallback(fallback)
        // With no flag set and a radius of 0 or less, takeIf yields null and no transform is
        // applied, so the request keeps its own scaling.
        builder.takeIf {
            radius > 0 || isGrayscale || isBlur || isCircle || isCenterCrop || isCenterInside || isFitCenter
        }?.run {
            val transforms = mutableListOf<Transformation<Bitmap>>()
            if (isCenterCrop) {
                transforms.add(CenterCrop())
            }
            if (isCenterInside) {
                transforms.add(CenterInside())
            }
            if (isFitCenter) {
                transforms.add(FitCenter())
            }
            if (isBlur) {
                transforms.add(BlurTransformation())
            }
            if (isGrayscale) {
                transforms.add(GrayscaleTransformation())
            }
            when {
                isCircle -> transforms.add(CircleCrop())
                // The radius is in dp and is converted with the view's display metrics, e.g. 8f at
                // density 2.0 gives 16 px.
                radius > 0 -> {
                    // dp to px
                    val roundingRadius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, radius, view.resources.displayMetrics
                    ).roundToInt()
                    transforms.add(RoundedCorners(roundingRadius))
                }
            }
            transforms.toTypedArray().let { arrays ->
                builder.transform(*arrays)
            }
        }
    }
}
