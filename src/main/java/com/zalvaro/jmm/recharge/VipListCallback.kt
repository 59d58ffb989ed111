/*
 * Fills the VIP package list from the server response and preselects the first package.
 */
package com.zalvaro.jmm.recharge

import com.drake.brv.utils.bindingAdapter
import com.google.gson.Gson
import com.velnono.lib.base.bean.VipRechargeData
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class VipListCallback(private val fragment: RechargeVipFragment) : StringCallback() {

    override fun onError(call: Call, e: Exception, id: Int) {}

    override fun onResponse(response: String, id: Int) {
        val vipRechargeData = Gson().fromJson(response, VipRechargeData::class.java)
        if (vipRechargeData.getCode() == 0) {
            val data = vipRechargeData.getData()
            // A null data list becomes an empty list, which clears the adapter rather than leaving
            // stale rows.
            val models = data ?: emptyList<Any>()
            val recyclerView = fragment.binding.recyclerView
            recyclerView.bindingAdapter.models = models
            // Preselecting only a non-empty list avoids checking position 0 when there are no
            // rows.
            if (models.isNotEmpty()) {
                recyclerView.bindingAdapter.setChecked(0, true)
            }
        }
    }
}
