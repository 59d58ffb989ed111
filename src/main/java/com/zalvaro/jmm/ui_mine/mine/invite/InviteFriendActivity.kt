/*
 * Shows the user's invite details and lets them copy their code, open the share page, view the
 * invite list or enter an inviter's code. initData asks "server/invite/info" for the details
 * through InviteDataCallback. The click handlers read whatever sits in binding.data at click time
 * and treat null as not yet loaded. Entering a code goes through InputDialog,
 * InviteCodeInputListener and InviteBindCallback, and a successful bind fetches the invite info
 * again. Copying and sharing stay blocked until hasFillInInviteCode() reports that an inviter's
 * code has been filled in.
 */
package com.zalvaro.jmm.ui_mine.mine.invite

import android.graphics.Color
import android.view.View
import com.velnono.lib.base.utils.ToastUtils
import com.zalvaro.jmm.R
import com.zalvaro.jmm.base.BaseViewActivity
import com.zalvaro.jmm.databinding.ActivityInviteFriendBinding
import com.zalvaro.jmm.dialog.InputDialog
import com.zalvaro.jmm.ext.clickWithTrigger
import com.zalvaro.jmm.ext.copyToClipboard
import com.zalvaro.jmm.ext.getDimenPixelSize
import com.zalvaro.jmm.utils.ApiClient

class InviteFriendActivity : BaseViewActivity() {
    lateinit var binding: ActivityInviteFriendBinding

    override fun initView() {
        // The binding attaches to the existing clRoot view rather than inflating a new one, so
        // that id must be present in the current layout.
        binding =
            ActivityInviteFriendBinding.bind(findViewById<View>(R.id.clRoot))
        binding.titleLayout.titleView.text = "邀请好友"
        binding.titleLayout.iconView.clickWithTrigger {
            finish()
        }
        com.alipay.sdk.m.b0.c.k(
            binding.clData,
            Color.WHITE,
            getDimenPixelSize(R.dimen.dp_10).toFloat()
        )
        com.alipay.sdk.m.b0.c.j(
            binding.inviteCodeView,
            getDimenPixelSize(R.dimen.dp_10).toFloat(),
            getDimenPixelSize(R.dimen.dp_1_5),
            0x33858C9F
        )
        // 0xFFF6F6F8 is above Int.MAX_VALUE, so Kotlin types it as Long, and toInt() keeps its 32
        // bits as a negative Int; 0x33858C9F and 0x2945AAF4 fit in an Int as written.
        com.alipay.sdk.m.b0.c.k(
            binding.bgView,
            0xFFF6F6F8.toInt(),
            getDimenPixelSize(R.dimen.dp_38).toFloat()
        )
        com.alipay.sdk.m.b0.c.j(
            binding.fillInCodeView,
            getDimenPixelSize(R.dimen.dp_38).toFloat(),
            getDimenPixelSize(R.dimen.dp_1_5),
            0xFF45AAF4.toInt()
        )

        com.alipay.sdk.m.b0.c.k(
            binding.filledCodeView,
            0x2945AAF4,
            getDimenPixelSize(R.dimen.dp_38).toFloat()
        )

    }

    override fun initData() {
        ApiClient.getInstance()
            .get(this, "server/invite/info", "", InviteDataCallback(this))
    }

    override fun initListener() {

        binding.tvInviteList.clickWithTrigger {
            navigateTo(InviteListActivity::class.java)
        }

        binding.tvCopyCode.clickWithTrigger {
            val inviteData = binding.data
            // A missing bean gives the same message as an unfilled code here, unlike the share
            // button, which tells the two cases apart.
            if (inviteData == null || !inviteData.hasFillInInviteCode()) {
                ToastUtils.show("填写上级邀请码后解锁对应功能")
            } else {
                val inviteCode = inviteData.userInvitationCode
                copyToClipboard("userInvitationCode", inviteCode)
                ToastUtils.show("复制成功")
            }
        }

        binding.tvShare.clickWithTrigger {
            val itemData = binding.data
            if (itemData == null) {
                ToastUtils.show("暂未获取到邀请信息")
            } else if (itemData.hasFillInInviteCode().not()) {
                ToastUtils.show("填写上级邀请码后解锁对应功能")
            } else {
                // Passes the loaded bean on, since the share page reads it as its KEY_BEAN extra.
                InviteSharePageActivity.start(
                    this,
                    itemData
                )
            }
        }

        binding.fillInCodeView.clickWithTrigger {
            // A new dialog is built on each click. The listener gets the dialog so it can dismiss
            // it, and this activity for the bind request.
            val codeDialog = InputDialog(this)
            codeDialog.listener = InviteCodeInputListener(codeDialog, this)
            codeDialog.show()
            // The field is cleared only after show(); the safe call skips this if inputField is
            // still null at that point.
            codeDialog.inputField?.setText("")
        }

        binding.filledCodeView.clickWithTrigger {

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invite_friend
    }

}
