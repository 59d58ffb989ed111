/*
 * Layout selector for VIP packages. Checked packages use item_recharge_select and unchecked ones
 * use item_recharge_unselect, so a change in the checked flag changes the row's layout.
 */
package com.zalvaro.jmm.recharge

import com.velnono.lib.base.bean.VipRechargeData
import com.zalvaro.jmm.R

class VipItemTypeFn : Function2<VipRechargeData.DataBean, Int, Int> {
    override fun invoke(p1: VipRechargeData.DataBean, p2: Int): Int {
        return if (p1.isChecked) R.layout.item_recharge_select else R.layout.item_recharge_unselect
    }

    companion object {
        val instance: VipItemTypeFn = VipItemTypeFn()
    }
}
