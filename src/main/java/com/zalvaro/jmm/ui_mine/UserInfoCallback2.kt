/*
 * Parses a user-info response and, on code 0, copies its data into the stored first-user login
 * JSON, saves that back, and then shows the data on the fragment's binding.
 */
package com.zalvaro.jmm.ui_mine

import com.google.gson.Gson
import com.velnono.lib.base.bean.LoginPhoneData
import com.velnono.lib.base.bean.UserInfoData
import com.velnono.lib.base.config.UserInfoStore
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class UserInfoCallback2(private val fragment: ProfileFragment) : StringCallback() {

    /**
     * Errors leave the stored data and the binding unchanged.
     */
    override fun onError(call: Call?, e: Exception?, id: Int) {
    }

    override fun onResponse(response: String, id: Int) {
        val userInfo = Gson().fromJson(response, UserInfoData::class.java)
        // Any non-zero code skips both the save and the binding update.
        if (userInfo.code == 0) {
            // 更新本地保存的登录数据中的用户信息
            val mobileData = Gson().fromJson(
                UserInfoStore.getFirstUserInfo(fragment.activity),
                LoginPhoneData::class.java
            ) as LoginPhoneData
            mobileData.data.setUserInfo(userInfo.data)

            // Writing back the whole parsed object keeps the stored login data's other fields.
            UserInfoStore.saveFirstUserInfo(fragment.activity, Gson().toJson(mobileData))
            fragment.binding.userInfo = userInfo.data
        }
    }
}
