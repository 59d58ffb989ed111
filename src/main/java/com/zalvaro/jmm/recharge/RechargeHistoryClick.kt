/*
 * Click handler that opens the VIP purchase history screen through the recharge fragment's
 * navigateTo.
 */
package com.zalvaro.jmm.recharge

import android.widget.TextView
import com.zalvaro.jmm.ui_mine.mine.vip.VipHistoryActivity

class RechargeHistoryClick(private var fragment: RechargeFragment) :
    Function1<TextView, Unit> {
    override fun invoke(p1: TextView) {
        this.fragment.navigateTo(VipHistoryActivity::class.java)
    }
}
