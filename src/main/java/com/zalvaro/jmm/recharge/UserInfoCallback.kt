/*
 * Refreshes the stored user info after a recharge.
 */
package com.zalvaro.jmm.recharge

import com.google.gson.Gson
import com.velnono.lib.base.bean.LoginPhoneData
import com.velnono.lib.base.bean.UserInfoData
import com.velnono.lib.base.config.UserInfoStore
import com.velnono.lib.base.utils.EventBus
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class UserInfoCallback(private val fragment: RechargePointsFragment) : StringCallback() {

    /**
     * Errors are ignored, so the stored profile stays as it was.
     */
    override fun onError(call: Call, e: Exception, id: Int) {}

    override fun onResponse(response: String, id: Int) {
        val userInfoData = Gson().fromJson(response, UserInfoData::class.java)
        // Only code 0 counts as success.
        if (userInfoData.getCode() == 0) {
            val json: String = UserInfoStore.getFirstUserInfo(fragment.requireContext())
            // The stored login record is loaded and only its userInfo is replaced, so the other
            // login fields are kept when it is saved back.
            val loginPhoneData = Gson().fromJson(json, LoginPhoneData::class.java) as LoginPhoneData

            loginPhoneData.data.userInfo = userInfoData.data
            UserInfoStore.saveFirstUserInfo(fragment.requireContext(), Gson().toJson(loginPhoneData))

            // Tells listeners through NTF_USERINFO_CHANGE that the user info has changed.
            EventBus.instance.post(0, "NTF_USERINFO_CHANGE", 0)
        }
    }
}
