/*
 * Handles the banner response for ProfileFragment by parsing the JSON into an AdBean. It shows and
 * binds the ad image only when the code is 0, data is present with a non-empty mediaPath, and the
 * stored user's isFirst flag is set.
 */
package com.zalvaro.jmm.ui_mine

import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.velnono.lib.base.bean.AdBean
import com.velnono.lib.base.bean.Bean
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class AdResponseCallback(val fragment: ProfileFragment) : StringCallback() {

    /**
     * Failures are dropped, so the ad image's visibility is left as it was.
     */
    override fun onError(call: Call?, e: Exception?, id: Int) {}

    override fun onResponse(response: String, id: Int) {
        val adData = Gson().fromJson(response, AdBean::class.java)
        if (adData.code == 0 && adData.data != null && !TextUtils.isEmpty(adData.data.mediaPath)) {
            // A valid ad is still ignored for users whose isFirst flag is false.
            if (Bean.getInstance().userInfo.isFirst) {
                fragment.binding.adImage.visibility = View.VISIBLE
                fragment.binding.adData = adData.data
            }
        }
    }

}
