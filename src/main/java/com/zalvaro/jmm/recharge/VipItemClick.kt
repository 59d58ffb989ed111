/*
 * Click handler for a VIP package row. It checks the package at the holder's current adapter
 * position only when that package is not already checked.
 */
package com.zalvaro.jmm.recharge

import com.drake.brv.BindingAdapter
import com.velnono.lib.base.bean.VipRechargeData

class VipItemClick(private var adapter: BindingAdapter) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        val i = p1.bindingAdapterPosition
        val bean = this.adapter.getModel<VipRechargeData.DataBean>(i)
        if (!bean.isChecked) {
            this.adapter.setChecked(i, true)
        }
    }
}
