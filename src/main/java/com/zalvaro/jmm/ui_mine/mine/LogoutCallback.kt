/*
 * Handles the logout response for SetActivity. A code of 0 blanks the stored "user_info" entry and
 * moves the user to the login screen. Any other code, and any request error, leaves everything as
 * it is.
 */
package com.zalvaro.jmm.ui_mine.mine

import com.velnono.lib.base.bean.ResultData
import com.velnono.lib.base.manager.SessionManager
import com.velnono.lib.base.utils.SpUtils
import com.zalvaro.jmm.login.LoginActivity
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

// 登出回调
class LogoutCallback(private val activity: SetActivity) : StringCallback() {
    override fun onError(call: Call?, e: Exception?, id: Int) {

    }

    override fun onResponse(response: String?, id: Int) {
        val resultData = androidx.constraintlayout.core.b.f(
            activity.tag,
            arrayOf<Any?>(response),
            response,
            ResultData::class.java
        ) as ResultData
        if (resultData.code == 0) {
            SpUtils.put(activity, "user_info", "")
            // Other activities are finished first and SetActivity last, after navigateTo, so none
            // of the earlier pages stay open.
            SessionManager.finishAllExceptCurrent()
            activity.navigateTo(LoginActivity::class.java)
            activity.finish()
        }
    }
}
