/*
 * Receives WeChat payment results. The SDK parses each intent and calls onResp, and a PayResp is
 * reported to WechatUtils.dispatchPayResult with its transaction and a success flag. Other
 * response types are only logged, and the activity finishes after each response.
 */
package com.peltebex.wechatkit.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.peltebex.wechatkit.WechatUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Built lazily, so the app id is read only when the first intent arrives.
     */
    private val wxApi by lazy { WXAPIFactory.createWXAPI(this, WechatUtils.getWechatAppId()) }

    companion object {
        private const val TAG = "WXPayEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance gets later payment results through this method, so the new intent is
        // the one parsed.
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        WechatUtils.getInitWechatConfig().logI(
            TAG,
            "onResp errCode: " + resp.errCode + ", errStr: " + resp.errStr + ", transaction: " + resp.transaction + ", resp: " + resp.javaClass
        )

        val success = (resp.errCode == BaseResp.ErrCode.ERR_OK)
        // A null transaction is dispatched as an empty string.
        val transaction = resp.transaction ?: ""
        if (resp is PayResp) {
            WechatUtils.dispatchPayResult(transaction, success)
        }
        finish()
    }
}
