/*
 * Starts an Alipay payment with the params from a server PayInfoData reply inside the activity's
 * lifecycle scope, and routes the result to a success callback or a failure callback.
 */
package com.zalvaro.jmm.utils

import androidx.lifecycle.lifecycleScope
import com.velnono.lib.base.bean.PayInfoData
import com.velnono.lib.base.utils.ToastUtils
import kotlinx.coroutines.launch

/**
 * 在页面的协程中发起支付宝支付并分发支付结果
 */
class PayResponseCoroutine(
    private val payUtils: PayUtils,
    private val payInfo: PayInfoData,
    private val onSuccess: (orderNo: String) -> Unit,
    private val orderNo:String?,
    private val onFail: (() -> Unit)
) {
    fun start() {
        payUtils.activity.lifecycleScope.launch {
            val activity = payUtils.activity
            val params = payInfo.data.params
            AliPayCoroutine({ resultStatus, memo, fullResult ->
                ToastUtils.show(memo)
                if (resultStatus == "9000") {
                    onSuccess(orderNo!!)
                } else if (resultStatus == "6001") {
                    onFail()
                } else {
                    onFail()
                }
            }, activity, params
            ).pay()
        }
    }
}
