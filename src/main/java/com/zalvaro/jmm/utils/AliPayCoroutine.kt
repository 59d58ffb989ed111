/*
 * Runs an Alipay payment for one order string on an IO thread, then passes the status, the memo
 * and the whole result map to an optional callback from the activity's lifecycle scope.
 */
package com.zalvaro.jmm.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AliPayCoroutine(
    private val callback: ((resultStatus: String, memo: String, fullResult: Map<String, String>) -> Unit)?,
    private val activity: FragmentActivity,
    private val orderInfo: String
) {
    fun pay() {
        activity.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {//调用其他线程执行给定代码块
                val alipay = PayTask(activity)
                alipay.payV2(orderInfo, true)
            }
            // A missing status falls back to "4000", which PayResponseCoroutine routes to onFail.
            val resultStatus = result["resultStatus"] ?: "4000"
            val memo = result["memo"] ?: ""
            callback?.invoke(resultStatus,memo,result)
        }
    }
}
