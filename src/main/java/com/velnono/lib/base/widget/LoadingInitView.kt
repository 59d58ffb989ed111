/*
 * Inflates view_init_loading into this RelativeLayout and keeps the img_init_loading image's
 * drawable as an AnimationDrawable; the cast throws ClassCastException if the layout gives that
 * image any other drawable.
 */
package com.velnono.lib.base.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.velnono.lib.base.R

class LoadingInitView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val drawable: AnimationDrawable

    init {
        inflate(context, R.layout.view_init_loading, this)
        drawable = (findViewById<View>(R.id.img_init_loading) as ImageView).drawable as AnimationDrawable
    }
}
