/*
 * Handles the reply to an invitation-code bind. Gson maps the body to InviteData, and only code 0
 * triggers the follow-up steps, which build a new InviteDataCallback on the same
 * InviteFriendActivity. Other codes and request errors leave the page unchanged.
 */
package com.zalvaro.jmm.ui_mine.mine.invite

import com.google.gson.Gson
import com.velnono.lib.base.bean.InviteData
import com.velnono.lib.base.utils.EventBus
import com.zalvaro.jmm.utils.ApiClient
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

// 邀请码绑定回调
class InviteBindCallback(private val activity: InviteFriendActivity) : StringCallback() {
    override fun onError(call: Call?, e: Exception?, id: Int) {

    }

    override fun onResponse(response: String, id: Int) {
        val invitationBindData = Gson().fromJson(response, InviteData::class.java)
        if (invitationBindData.code == 0) {
            // 通知用户信息变更，并重新拉取邀请信息
            EventBus.instance.post(0, "NTF_USERINFO_CHANGE", 0)
            ApiClient.getInstance()
                .get(activity, "server/invite/info", "", InviteDataCallback(activity))
        }
    }
}
