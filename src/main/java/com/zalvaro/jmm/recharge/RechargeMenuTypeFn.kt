/*
 * Layout selector that returns item_payment_menu for every recharge menu row, whatever the item or
 * position, shared through one companion instance.
 */
package com.zalvaro.jmm.recharge

import com.zalvaro.jmm.R
import com.zalvaro.jmm.bean.RechargeMenuItemBean

class RechargeMenuTypeFn : Function2<RechargeMenuItemBean, Int, Int> {
    override fun invoke(p1: RechargeMenuItemBean, p2: Int): Int {
        return R.layout.item_payment_menu
    }

    companion object {
        val instance: RechargeMenuTypeFn = RechargeMenuTypeFn()
    }
}
