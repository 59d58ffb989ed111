/*
 * Runs when payment succeeds and receives the order number. It stores that number on the fragment
 * before asking the fragment for a delayed refresh.
 */
package com.zalvaro.jmm.recharge

class OrderNoCallback(private val fragment: RechargePointsFragment) : (String) -> Unit {

    override fun invoke(orderNo: String) {
        fragment.placeholder = orderNo
        with(RechargePointsFragment) { fragment.refreshDelayed() }
    }
}
