/*
 * Runs the splash screen. On first launch it shows an agreement dialog and loads a splash ad once
 * the user accepts. On later launches it asks the server for version data, then either loads the
 * ad or checks the stored login. The dialog callback registers itself on the activity through
 * AgreeCallback's init, so gotoLoginActivity can pass the acceptance on. The login check keeps the
 * saved token only while its refresh expiry lies in the future; otherwise it goes to
 * LoginActivity. goToLogin is the one place here that writes "is_first" as false.
 */
package com.zalvaro.jmm.login

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.evsarel.sdk.duotsdk.DuoTAdLoader
import com.evsarel.sdk.duotsdk.DuoTAdOptions
import com.evsarel.sdk.duotsdk.DuoTLoadListener
import com.google.gson.Gson
import com.velnono.lib.base.bean.Bean
import com.velnono.lib.base.bean.LoginPhoneData
import com.velnono.lib.base.bean.VersionData
import com.velnono.lib.base.config.UserInfoStore
import com.velnono.lib.base.utils.AppUtils
import com.velnono.lib.base.utils.SpUtils
import com.zalvaro.jmm.R
import com.zalvaro.jmm.adsdk.DuoTSdkMediator
import com.zalvaro.jmm.adsdk.SplashAdListener
import com.zalvaro.jmm.base.BaseViewActivity
import com.zalvaro.jmm.dialog.AgreementDialog
import com.zalvaro.jmm.utils.ApiClient
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.text.ParseException
import java.text.SimpleDateFormat
import okhttp3.Call

open class LaunchActivity : BaseViewActivity() {

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Initializes the mediator singleton before building the loader, because both listeners
         * are handed that instance. The splash listener and the load listener share one
         * LaunchSuccessCallback. The ad is loaded into adContainer, so initView must have run
         * first.
         */
        fun LaunchActivity.showAd() {
            DuoTSdkMediator.getInstance().init(this)
            val duoTSdkMediator = DuoTSdkMediator.getInstance()
            val successCallback = LaunchSuccessCallback(this)
            val container = adContainer
            val adLoader = DuoTAdLoader()
            adLoader.adListener = SplashAdListener(duoTSdkMediator, successCallback)
            val loadCallback = com.alipay.sdk.m.c.d(duoTSdkMediator, successCallback)
            // A load that has not finished within this timeout is given up by the loader.
            adLoader.timeout = 3000L
            adLoader.loadListener = DuoTLoadListener(adLoader, container, loadCallback)
            adLoader.loadAd(this, "YOUR_SPLASH_AD_ID", DuoTAdOptions())
        }

        /**
         * Reads the first stored user-info JSON. An empty string, a past refresh expiry or an
         * expiry that does not parse all lead to goToLogin. A future expiry installs the access
         * token and user info, then fetches server/user/info with UserInfoCallback. Example: an
         * expiry one hour ahead restores the session; one a second in the past opens the login
         * screen.
         */
        fun LaunchActivity.checkLogin() {
            val s = UserInfoStore.getFirstUserInfo(this)
            if (!TextUtils.isEmpty(s)) {
                val loginPhoneData = Gson().fromJson(s, LoginPhoneData::class.java)
                // The expiry text must match this pattern, or parse throws ParseException and the
                // user is sent to login.
                val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                try {
                    val dataTime = sdf.parse(loginPhoneData.data.tokenInfo.refreshTokenExpire).time
                    if (dataTime > System.currentTimeMillis()) {
                        com.alipay.sdk.m.b0.c.a_5 = loginPhoneData.data.tokenInfo.access_token
                        Bean.getInstance().setUserInfoBean(loginPhoneData.data.userInfo)
                        ApiClient.getInstance().get(this, "server/user/info", "", UserInfoCallback(this))
                    } else {
                        goToLogin()
                    }
                } catch (e: ParseException) {
                    goToLogin()
                }
            } else {
                goToLogin()
            }
        }
    }

    /**
     * Assigned in initView and read by showAd; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adContainer: FrameLayout
    /**
     * Stays null until an AgreeCallback is constructed, and that only happens on the first-launch
     * path of initData.
     */
    var agreeCallback: AgreeCallback? = null
    val rootView: View get() = window.decorView

    /** The agreement dialog's callback: its cancel button reads it as a LaunchDialogCallback, its confirm button as an AgreeCallback. */
    open class LaunchDialogCallback(val activity: LaunchActivity, val dialog: AgreementDialog) : AgreementDialog.AgreementCallback

    /**
     * Construction stores this instance in the activity's agreeCallback, so the most recently
     * built callback is the one gotoLoginActivity reaches.
     */
    abstract class AgreeCallback(activity: LaunchActivity, val agreementDialog: AgreementDialog) :
        LaunchDialogCallback(activity, agreementDialog), AgreementDialog.Callback {
        init { activity.agreeCallback = this }
    }

    /** Confirm leads here: the accepted agreement goes on through the callback that initData set. */
    fun gotoLoginActivity() {
        // The safe call makes this a no-op when no dialog callback was built, as on a non-first
        // launch.
        agreeCallback?.callBack(true)
    }

    final override fun getLayoutId(): Int = R.layout.activity_splash_ad

    final override fun initListener() {}

    final override fun initView() {
        adContainer = findViewById<FrameLayout>(R.id.splashAdContainer)
    }

    /**
     * A missing or true "is_first" shows the agreement dialog. Otherwise the version check
     * decides: a network error shows the ad. A response with code DEFAULT_FLAG and no app-store
     * audit also shows the ad. A null body, any other code or an audit in progress goes to
     * checkLogin.
     */
    final override fun initData() {
        val isFirst = SpUtils.get(this, "is_first", true)
        if (isFirst == null || isFirst as Boolean) {
            val dialog = AgreementDialog(this)
            dialog.callback = object : AgreeCallback(this, dialog) {
                // Only a true flag starts the ad; false does nothing here.
                override fun callBack(flag: Boolean) {
                    if (flag) {
                        this@LaunchActivity.showAd()
                    }
                }
            }
            dialog.show()
        } else {
            // Sends the app's version name and the fixed os value so the server can answer for
            // this build.
            OkHttpUtils.get().url(ApiClient.host("https://api.app.example/") + "server/sys/version")
                .addParams("version", AppUtils.getVersionName(this))
                .addParams("os", "ANDROID")
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        Log.e(tag, "==onError==>")
                        showAd()
                    }

                    override fun onResponse(s: String, id: Int) {
                        // Gson returns null for an empty body, which the null check below sends to
                        // checkLogin.
                        val data = Gson().fromJson(s, VersionData::class.java)
                        Bean.getInstance().setVersionData(data)
                        if (data != null && data.code == DEFAULT_FLAG && !data.data.isAppStoreAudit) {
                            Log.e(tag, "==onResponse==>setAd")
                            showAd()
                        } else {
                            Log.e(tag, "==onResponse==>judge")
                            checkLogin()
                        }
                    }

                })
        }
    }

    /**
     * Writing "is_first" as false makes the next launch skip the dialog. finish keeps Back from
     * returning to the splash screen.
     */
    fun goToLogin() {
        navigateTo(LoginActivity::class.java)
        SpUtils.put(this, "is_first", false)
        finish()
    }

}
