/*
 * Saves the string passed back by a started VIP payment into the fragment's placeholder, then
 * calls refreshDelayed.
 */
package com.zalvaro.jmm.recharge

class VipOrderNoCallback(private var fragment: RechargeVipFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        fragment.placeholder = p1
        with(RechargeVipFragment) { fragment.refreshDelayed() }
    }
}
