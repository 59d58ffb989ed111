/*
 * Parses a message-list response and calls setLoggedIn on the binding, depending on whether the
 * first listed message is newer than the stored notify id.
 */
package com.zalvaro.jmm.ui_mine

import com.google.gson.Gson
import com.velnono.lib.base.bean.Bean
import com.velnono.lib.base.bean.MsgData
import com.velnono.lib.base.config.UserInfoStore
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class MsgListCallback(private val fragment: ProfileFragment) : StringCallback() {
    override fun onResponse(response: String, id: Int) {
        val msgData = Gson().fromJson(response, MsgData::class.java)
        // Any non-zero code leaves the binding unchanged.
        if (msgData.code == 0) {
            if (!msgData.data.list.isEmpty()) {
                // The notify id is looked up for the current user's id.
                val lastReadMsgId =
                    UserInfoStore.getNotifyId(fragment.activity, Bean.getInstance().userInfo.userId)
                // For example, a stored id of 5 and a first id of 7 give true, while 7 and 7 give
                // false.
                fragment.binding.setLoggedIn(lastReadMsgId < msgData.data.list[0].id)
            } else {
                // An empty list gives false.
                fragment.binding.setLoggedIn(false)
            }
        }
    }

    /**
     * Errors leave the binding unchanged.
     */
    override fun onError(call: Call?, e: Exception?, id: Int) {
    }
}
