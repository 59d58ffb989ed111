/*
 * Turns the WeChat pay SDK's boolean result into the success lambda, which gets the stored order
 * number, or into the failure lambda.
 */
package com.zalvaro.jmm.utils

import com.peltebex.wechatkit.WechatUtils

class WechatPayCallback : WechatUtils.OnPayResultCallback {

    private lateinit var onSuccess:((orderNo:String)->Unit)
    private lateinit var onFail: (()->Unit)
    private var orderNo:String? = null

    /**
     * This sets all three fields, so the lateinit lambdas are ready before onResult can run.
     */
    constructor(onSuccess:((orderNo:String)->Unit),orderNo:String?,onFail: (()->Unit)){
        this.onSuccess = onSuccess
        this.orderNo = orderNo
        this.onFail = onFail
    }
    override fun onResult(data: Boolean) {
        if (data){
            onSuccess(orderNo!!)
        }else{
            onFail()
        }
    }
}
