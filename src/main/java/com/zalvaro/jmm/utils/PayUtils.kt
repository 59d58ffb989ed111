/*
 * Asks the server to start a recharge payment and hands the returned parameters to Alipay or
 * WeChat, depending on the platform type. pay() fills a PayInfoBean with pay type "APP" and posts
 * it as JSON with auth. On a code 0 reply it reads the order number and params. ALI goes to
 * PayResponseCoroutine and WECHAT goes to WechatUtils.wxPay with a WechatPayCallback, and both
 * paths end in the same success or fail lambdas.
 */
package com.zalvaro.jmm.utils

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.velnono.lib.base.bean.PayInfoBean
import com.velnono.lib.base.bean.PayInfoData
import com.velnono.lib.base.bean.WXPayBean
import com.peltebex.wechatkit.WechatPayInfo
import com.peltebex.wechatkit.WechatUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class PayUtils(val activity: FragmentActivity) {

    fun pay(id: Int, rechargeType: String, platformType: String, success:((orderNo:String)->Unit),fail:(()->Unit)) {
        val payInfoBean = PayInfoBean()
        payInfoBean.setId(id)
        payInfoBean.setRechargeType(rechargeType)
        payInfoBean.setPlatformType(platformType)
        payInfoBean.setPayType("APP")
        val json = Gson().toJson(payInfoBean)
        ApiClient.getInstance().postWithAuth(activity,"server/recharge/pay",json,object : StringCallback(){
            override fun onResponse(response: String, id: Int) {
                val fromJson = Gson().fromJson(response, PayInfoData::class.java)
                // A nonzero code, or a platform type other than ALI or WECHAT, calls neither
                // lambda.
                if (fromJson.code == 0) {
                    val orderNo = fromJson.data.orderNo
                    if ("ALI" == platformType) {
                        //支付宝支付
                        PayResponseCoroutine(this@PayUtils,fromJson,success,orderNo,fail).start()
                    } else if ("WECHAT" == platformType) {
                        //微信支付
                        val jsonData = Gson().fromJson(fromJson.data.params, WXPayBean::class.java)
                        val payInfo = WechatPayInfo(
                            jsonData.nonceStr,
                            jsonData.packageVal,
                            jsonData.partnerId,
                            jsonData.prepayId,
                            jsonData.sign,
                            jsonData.timestamp
                        )
                        WechatUtils.wxPay(payInfo, WechatPayCallback(success, orderNo,fail))
                    }
                }
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // A request error reports failure without any order number.
                fail.invoke()
            }
        })


    }
}
