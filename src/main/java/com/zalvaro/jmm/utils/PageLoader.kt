/*
 * Keeps a page counter for one list URL and sends GET requests for the next page or the first
 * page, always with a limit of 30, through HttpRequestCallback, which rolls the counter back on
 * failure.
 */
package com.zalvaro.jmm.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity

class PageLoader(activity: FragmentActivity, private val url: String) {

    private val activity:Activity

    init {
        this.activity = activity
    }


    var page = 1

    /**
     * 分页请求
     * @param paging 是否分页
     * @param onFailure 失败回调
     * @param onSuccess 成功回调
     */
    fun requestPage(
        paging: Boolean,
        onFailure: (Exception) -> Unit,
        onSuccess: (String) -> Unit
    ) {
        val onStart = NoOpStartAction
        val onEnd = NoOpEndAction
        // The counter changes before the request is built: paging moves to the next page, and
        // anything else restarts at page 1.
        if (paging) {
            page++
        } else {
            page = 1
        }
        // Uses "&" when the URL already has a query; for example, page 3 gives "&page=3&limit=30".
        val p = StringBuilder()
            .append(if (url.contains("?")) "&" else "?")
            .append("page=")
            .append(page)
            .append("&limit=30")
            .toString()

        ApiClient.getInstance().get(activity,url,p,HttpRequestCallback(
            onStart, paging, this, onFailure, onSuccess, onEnd))
    }


}
