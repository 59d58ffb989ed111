/*
 * Handles the reply to a VIP order status check. Code 0 with a true data flag leads to a user-info
 * request handled by VipUserInfoCallback. Any other reply, or a network failure, calls
 * refreshDelayed on the fragment.
 */
package com.zalvaro.jmm.recharge

import com.google.gson.Gson
import com.velnono.lib.base.bean.AddHistoryResultData
import com.zalvaro.jmm.utils.ApiClient
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class VipAddHistoryCallback(private var fragment: RechargeVipFragment) : StringCallback() {
    override fun onResponse(response: String, id: Int) {
        val addHistoryResultData: AddHistoryResultData =
            Gson().fromJson(response, AddHistoryResultData::class.java)
        if (addHistoryResultData.code == 0 && addHistoryResultData.isData) {
            ApiClient.getInstance()
                .get(fragment.requireActivity(), "server/user/info", "", VipUserInfoCallback(fragment))
        } else {
            with(RechargeVipFragment) { fragment.refreshDelayed() }
        }
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        with(RechargeVipFragment) { fragment.refreshDelayed() }
    }
}
