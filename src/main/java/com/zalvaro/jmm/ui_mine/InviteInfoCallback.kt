/*
 * Parses the invite-info response. When it reports code 0 with a non-empty parent invitation code,
 * it chains a request for banner 2, and AdResponseCallback then applies that result to the same
 * fragment. Request failures are ignored.
 */
package com.zalvaro.jmm.ui_mine

import android.text.TextUtils
import com.google.gson.Gson
import com.velnono.lib.base.bean.InviteData
import com.zalvaro.jmm.utils.ApiClient
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class InviteInfoCallback(val fragment: ProfileFragment) : StringCallback() {

    override fun onError(call: Call?, e: Exception?, id: Int) {}

    override fun onResponse(response: String, id: Int) {
        val data = Gson().fromJson(response, InviteData::class.java)
        if (data.code == 0 && !TextUtils.isEmpty(data.data.parentInvitationCode)) {
            // The fragment's activity is passed as the request context, and the fragment itself
            // goes to the banner callback.
            ApiClient.getInstance().get(fragment.activity, "server/user/banner/2", "", AdResponseCallback(fragment))
        }
    }

}
