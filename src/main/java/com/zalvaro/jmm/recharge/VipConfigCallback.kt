/*
 * Applies the server payment config to the VIP screen. It removes each disabled payment option's
 * radio button, then checks whichever remains first.
 */
package com.zalvaro.jmm.recharge

import com.google.gson.Gson
import com.velnono.lib.base.bean.ConfigData
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class VipConfigCallback(private val fragment: RechargeVipFragment) : StringCallback() {

    override fun onError(call: Call, e: Exception, id: Int) {}

    override fun onResponse(response: String, id: Int) {
        val configData = Gson().fromJson(response, ConfigData::class.java)
        if (configData != null && configData.getCode() == 0) {
            val data = configData.getData()
            val radioGroup = fragment.binding.radioGroup
            // The checks are independent, so both buttons can be removed when both methods are
            // off.
            if (!data.isAliPayStatus) radioGroup.removeView(fragment.binding.radioOne)
            if (!data.isWechatPayStatus) radioGroup.removeView(fragment.binding.radioTwo)
            // With both removed, childCount is 0 and nothing is checked.
            if (radioGroup.childCount > 0) radioGroup.check(radioGroup.getChildAt(0).id)
        }
    }
}
