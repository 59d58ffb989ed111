/*
 * Handles the server's reply to a points-order status check. Depending on the reply, it either
 * moves on to refresh the user profile or asks the fragment to poll again later.
 */
package com.zalvaro.jmm.recharge

import com.google.gson.Gson
import com.velnono.lib.base.bean.AddHistoryResultData
import com.zalvaro.jmm.utils.ApiClient
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class PointsAddHistoryCallback(private var fragment: RechargePointsFragment) : StringCallback() {
    override fun onResponse(response: String, id: Int) {
        val addHistoryResultData: AddHistoryResultData =
            Gson().fromJson(response, AddHistoryResultData::class.java)
        // A zero code and a true data flag are both required. Any other reply, including code 0
        // with false data, takes the retry branch.
        if (addHistoryResultData.code == 0 && addHistoryResultData.isData) {
            ApiClient.getInstance()
                .get(fragment.requireActivity(), "server/user/info", "", UserInfoCallback(fragment))
        } else {
            with(RechargePointsFragment) { fragment.refreshDelayed() }
        }
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        with(RechargePointsFragment) { fragment.refreshDelayed() }
    }
}
