/*
 * Applies the server's payment configuration to the points recharge screen. It removes each
 * payment option the server marks as disabled, then pre-selects whichever option remains first.
 */
package com.zalvaro.jmm.recharge

import android.widget.RadioGroup
import com.google.gson.Gson
import com.velnono.lib.base.bean.ConfigData
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class PointsConfigCallback(private var fragment: RechargePointsFragment) : StringCallback() {
    override fun onResponse(response: String, id: Int) {
        val configData: ConfigData? = Gson().fromJson(response, ConfigData::class.java)
        if (configData?.code == 0) {
            val data: ConfigData.DataBean? = configData.data
            val radioGroup: RadioGroup = fragment.binding.optionGroup
            if (!data!!.isAliPayStatus) {
                radioGroup.removeView(fragment.binding.firstOption)
            }
            if (!data.isWechatPayStatus) {
                radioGroup.removeView(fragment.binding.secondOption)
            }
            // Checking the first remaining child keeps a default selection. If both options were
            // removed, the group is empty and nothing gets checked.
            if (radioGroup.childCount > 0) {
                radioGroup.check(radioGroup.getChildAt(0).id)
            }
        }
    }

    /**
     * On error, both options stay in the group and none is checked by this callback.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
    }
}
