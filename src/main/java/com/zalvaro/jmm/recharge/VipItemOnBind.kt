/*
 * Bind hook that strikes through the tv_original_price text on each bound VIP row. Assigning the
 * flags replaces any other paint flags that view had.
 */
package com.zalvaro.jmm.recharge

import android.graphics.Paint
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.zalvaro.jmm.R

class VipItemOnBind :
    Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(p1: BindingAdapter.BindingViewHolder) {
        p1.itemView.findViewById<TextView>(R.id.tv_original_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    companion object {
        val instance = VipItemOnBind()
    }
}
