/*
 * Merges a fresh user-info reply into the stored login record. On code 0, it parses the JSON kept
 * by UserInfoStore as LoginPhoneData and replaces its userInfo with the new data. It then saves
 * the re-serialised JSON back and posts NTF_USERINFO_CHANGE on the EventBus.
 */
package com.zalvaro.jmm.recharge

import com.google.gson.Gson
import com.velnono.lib.base.bean.LoginPhoneData
import com.velnono.lib.base.bean.UserInfoData
import com.velnono.lib.base.config.UserInfoStore
import com.velnono.lib.base.utils.EventBus
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class VipUserInfoCallback(private var fragment: RechargeVipFragment) : StringCallback() {
    override fun onResponse(response: String, id: Int) {
        val userInfoData: UserInfoData = Gson().fromJson(response, UserInfoData::class.java)
        if (userInfoData.code == 0) {
            val userInfoStore: String? = UserInfoStore.getFirstUserInfo(fragment.requireContext())
            val loginClass = LoginPhoneData::class.java
            val fromJson = Gson().fromJson(userInfoStore, loginClass) as LoginPhoneData
            val data: LoginPhoneData.DataBean = fromJson.data
            val data2 = userInfoData.data
            // Only userInfo is replaced; every other part of the stored login data is written back
            // as it was read.
            data.userInfo = data2
            val json: String? = Gson().toJson(fromJson)
            UserInfoStore.saveFirstUserInfo(fragment.requireContext(), json)
            EventBus.instance.post(0, "NTF_USERINFO_CHANGE", 0)
        }
    }

    override fun onError(call: Call, e: Exception, id: Int) {
    }
}
