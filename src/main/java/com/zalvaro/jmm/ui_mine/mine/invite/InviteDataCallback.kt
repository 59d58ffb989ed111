/*
 * Parses the invite-page response with Gson and binds its data to the activity's layout when that
 * data is present. If the data reports no filled-in inviter code and the launching intent carries
 * a non-blank "invite" extra, it opens an InputDialog. The dialog is prefilled with that code, and
 * its InviteCodeInputListener is tied to the same activity.
 */
package com.zalvaro.jmm.ui_mine.mine.invite

import com.google.gson.Gson
import com.velnono.lib.base.bean.InviteData
import com.zalvaro.jmm.dialog.InputDialog
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class InviteDataCallback(val activity: InviteFriendActivity) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
    }

    override fun onResponse(response: String, id: Int) {
        val data = Gson().fromJson(response, InviteData::class.java)
        if (data?.data != null) {
            activity.binding.data = data.data
            // The input dialog opens only while no inviter's code is bound and the intent carries
            // a non-blank "invite" extra.
            if (!data.data.hasFillInInviteCode()) {
                val intent = activity.intent
                val invite: String? = intent?.getStringExtra("invite")
                if (!invite.isNullOrBlank()) {
                    InputDialog(activity).apply {
                        listener = InviteCodeInputListener(this, this@InviteDataCallback.activity)
                        show()
                        inputField?.setText(invite)
                    }
                }
            }
        }
    }
}
