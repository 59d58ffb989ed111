/*
 * An event-bus listener for ProfileFragment: any event re-runs showUserInfo on the UI thread.
 * Nothing happens once the fragment has no activity.
 */
package com.zalvaro.jmm.ui_mine

import com.velnono.lib.base.utils.EventBus

class ProfileRefreshCallback(val fragment: ProfileFragment) :
    EventBus.EventListener {

    override fun onEvent(id: Int, data: Any?) {
        val fragment = this@ProfileRefreshCallback.fragment
        fragment.activity?.runOnUiThread { fragment.showUserInfo() }
    }

}
