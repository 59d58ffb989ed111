/*
 * Runnable whose type picks the work. Type 0 treats the target as a RechargePointsFragment and
 * requests the pay status of the order number held in its placeholder. Any other value treats the
 * target as a RefreshObserver and reloads episodes on its fragment.
 */
package com.zalvaro.jmm.recharge

import com.zalvaro.jmm.ui_home.recommend.RecommendFragment
import com.zalvaro.jmm.utils.ApiClient

class RechargeDelayedTask(private var type: Int, private var target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Poll the payment status of the pending order
                val rechargePointsFragment: RechargePointsFragment =
                    target as RechargePointsFragment
                val instance: ApiClient = ApiClient.getInstance()
                val orderNo: String? = rechargePointsFragment.placeholder
                instance.get(
                    rechargePointsFragment.activity,
                    "server/pay/notify/status",
                    "?orderNo=" + orderNo,
                    PointsAddHistoryCallback(rechargePointsFragment)
                )
            }
            else -> {
                // The target must match the type. A mismatched pairing fails with a
                // ClassCastException here or in the branch above.
                val observer = target as RecommendFragment.RefreshObserver
                observer.fragment.loadEpisodes()
            }
        }
    }
}
