/*
 * Receives the results WeChat sends back to the app and passes each intent to the WeChat SDK API
 * object. The SDK parses the intent and calls onResp on this handler. onResp logs the result,
 * hands login, message-send and mini-program responses to the matching WechatUtils dispatch call,
 * keyed by the transaction string, and then finishes the activity.
 */
package com.peltebex.wechatkit.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.peltebex.wechatkit.WechatUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Built on first use, so the app id is read from WechatUtils only when the first intent is
     * handled.
     */
    private val wxApi by lazy { WXAPIFactory.createWXAPI(this, WechatUtils.getWechatAppId()) }

    companion object {
        private const val TAG = "WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Uses the new intent rather than the stored one, because a reused instance receives later
        // results here.
        wxApi.handleIntent(intent, this)
    }

    /**
     * 微信主动请求我们应用的时候回调
     */
    override fun onReq(req: BaseReq) {
    }

    /**
     * 请求微信之后的回调
     */
    override fun onResp(resp: BaseResp) {
        WechatUtils.getInitWechatConfig().logI(
            TAG,
            "onResp errCode: " + resp.errCode + ", errStr: " + resp.errStr + ", transaction: " + resp.transaction + ", resp: " + resp.javaClass
        )

        // A null transaction becomes an empty string, so the dispatch calls always get a non-null
        // key.
        val transaction = resp.transaction ?: ""
        val success = (resp.errCode == BaseResp.ErrCode.ERR_OK)
        if (resp is SendAuth.Resp) {
            // The auth code is passed only on success, and a failed or cancelled login dispatches
            // null.
            WechatUtils.dispatchAuthCodeResult(transaction, success, if (success) resp.code else null)
        } else if (resp is SendMessageToWX.Resp) {
            WechatUtils.dispatchSendMessageResult(transaction, success)
        } else if (resp is WXLaunchMiniProgram.Resp) {
            WechatUtils.dispatchLaunchMiniProgramResult(transaction, success, resp.extMsg)
        }
        // Finishes after every response, including types that match no branch.
        finish()
    }
}
