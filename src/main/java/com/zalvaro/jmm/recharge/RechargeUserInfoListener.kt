/*
 * Forwards every user-info change event to RechargeFragment.refreshUserInfo on the UI thread,
 * ignoring type and data; if the fragment has no activity, the event is dropped.
 */
package com.zalvaro.jmm.recharge

import com.velnono.lib.base.utils.EventBus

class RechargeUserInfoListener(val fragment: RechargeFragment) : EventBus.EventListener {
    override fun onEvent(type: Int, data: Any?) {
        fragment.activity?.runOnUiThread {
            fragment.refreshUserInfo()
        }
    }
}
