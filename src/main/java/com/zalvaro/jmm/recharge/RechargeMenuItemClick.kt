/*
 * Click handler for a recharge menu row. It checks the row at the holder's current adapter
 * position only if that model is not already selected, so tapping the active entry again does
 * nothing.
 */
package com.zalvaro.jmm.recharge

import com.drake.brv.BindingAdapter
import com.zalvaro.jmm.bean.RechargeMenuItemBean

class RechargeMenuItemClick(var adapter: BindingAdapter) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        val i = p1.bindingAdapterPosition
        val item: RechargeMenuItemBean = this.adapter.getModel<RechargeMenuItemBean>(i)
        if (!item.selected) {
            this.adapter.setChecked(i, true)
        }
    }
}
