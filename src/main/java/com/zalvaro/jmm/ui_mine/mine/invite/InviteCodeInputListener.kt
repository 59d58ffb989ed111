/*
 * Sends the code typed into the InputDialog to "server/invite/bind" as JSON {"invitationCode":
 * code}, closing the dialog first; InviteBindCallback handles the reply.
 */
package com.zalvaro.jmm.ui_mine.mine.invite

import com.zalvaro.jmm.dialog.InputDialog
import com.zalvaro.jmm.utils.ApiClient
import org.json.JSONObject

class InviteCodeInputListener(private val dialog: InputDialog, private val activity: InviteFriendActivity) : InputDialog.OnInputListener {
    override fun onInput(inviteCode: String?) {

        dialog.dismiss()
        ApiClient.getInstance()
            .postWithAuth(
                activity,
                "server/invite/bind",
                JSONObject().put("invitationCode", inviteCode!!).toString(),
                InviteBindCallback(activity)
            )
    }
}
