/*
 * Forwards the start, success, failure and finish events of a string HTTP request to caller
 * lambdas, and undoes the page increment when a paged request fails.
 */
package com.zalvaro.jmm.utils

import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import okhttp3.Request

/**
 * 分页请求的回调
 */
class HttpRequestCallback(
    private val beforeAction: () -> Unit,
    private val paging: Boolean,
    private val loader: PageLoader,
    private val onFailure: (Exception) -> Unit,
    private val onSuccess: (String) -> Unit,
    private val onFinish: () -> Unit
) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
        // requestPage bumps the page before sending, so a failed page steps back but never below
        // 1; for example, a failed page 2 returns to 1.
        if (paging) {
            loader.page--
            if (loader.page <= 0) {
                loader.page = 1
            }
        }
        onFailure.invoke(e)
    }

    override fun onResponse(response: String, id: Int) {
        onSuccess.invoke(response)
    }

    override fun onAfter(id: Int) {
        onFinish.invoke()
    }

    override fun onBefore(request: Request, id: Int) {
        beforeAction.invoke()
    }
}
