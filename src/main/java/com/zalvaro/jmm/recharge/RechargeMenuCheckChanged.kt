/*
 * Reacts to a recharge menu item's checked state changing. It stores the new state on the model
 * and redraws that row. When the item becomes checked, it also moves the view pager to the page
 * with the same index.
 */
package com.zalvaro.jmm.recharge

import com.drake.brv.BindingAdapter
import com.zalvaro.jmm.bean.RechargeMenuItemBean
import com.zalvaro.jmm.databinding.FragmentRechargeBinding

class RechargeMenuCheckChanged(
    private var adapter: BindingAdapter,
    private var binding: FragmentRechargeBinding
) :
    Function3<Int, Boolean, Boolean, Unit> {
    override fun invoke(p1: Int, p2: Boolean, p3: Boolean) {
        val item: RechargeMenuItemBean = adapter.getModel<RechargeMenuItemBean>(p1)
        item.selected = p2
        adapter.notifyItemChanged(p1, "")
        if (p2) {
            binding.viewPager.setCurrentItem(p1)
        }
    }
}
