/*
 * Runnable that picks its work by action code and casts the target to the type that code expects,
 * so a mismatched pair throws ClassCastException when run. Code 1 asks the server for a recharge
 * order's payment status, 2 refreshes the MineFragment behind a user-info listener, and 0 leaves
 * the AppContext untouched.
 */
package com.velnono.lib.base

import android.support.v4.media.c
import com.zalvaro.jmm.recharge.RechargeVipFragment
import com.zalvaro.jmm.recharge.VipAddHistoryCallback
import com.zalvaro.jmm.ui_mine.MineFragment
import com.zalvaro.jmm.utils.ApiClient

class ActionRunnable(val action: Int, val target: Any) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                action_0(target as AppContext)
            }

            1 -> {
                action_1(target as RechargeVipFragment)
            }

            2 -> {
                action_2(target as MineFragment.UserInfoListener)
            }

            else -> {
                c.g(target)
            }
        }
    }

    companion object {

        private fun action_0(that: AppContext) {


        }

        /**
         * The order number comes from the fragment's placeholder and is sent as the query string;
         * VipAddHistoryCallback gets the fragment to handle the reply.
         */
        private fun action_1(that: RechargeVipFragment) {
            // The activity is null once the screen has closed; the reply then finds the view
            // detached and schedules no further poll.
            ApiClient.getInstance().post(
                that.activity,
                "server/pay/notify/status",
                "?orderNo=" + that.placeholder,
                VipAddHistoryCallback(that)
            )
        }

        private fun action_2(that: MineFragment.UserInfoListener) {
            that.outer.showUserInfo()
        }
    }
}
