/*
 * A base activity that, on create, colours the status bar from a stored theme choice and registers
 * a shared network callback, which it unregisters on destroy. It also offers a loading dialog that
 * can be shown for a set number of seconds and dismissed from any thread. It intercepts the back
 * and home keys. On the main screen, back first asks the IM web view whether a chat page is open.
 * If none is, a second back within 3.5 seconds sends the user to the home screen.
 */
package com.zalvaro.jmm.base

import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import com.velnono.lib.base.manager.SessionManager
import com.velnono.lib.base.utils.NetworkStateCallback
import com.velnono.lib.base.utils.ToastUtils
import com.velnono.lib.base.view.BaseActivity
import com.zalvaro.jmm.MainActivity
import com.zalvaro.jmm.ui_msg.IMWebViewUtil
import java.util.Timer
import java.util.TimerTask

abstract class BaseViewActivity : BaseActivity() {

    /**
     * Set once the network callback is registered, and used by onDestroy to unregister it.
     */
    @JvmField
    var connectivityManager: ConnectivityManager? = null
    /**
     * Created by showTimedDialog and cleared to null after a successful dismiss.
     */
    @JvmField
    var loadingDialog: com.zalvaro.jmm.dialog.LoadingDialog? = null

    /**
     * Final, so subclasses cannot replace this theme and network setup.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 follows the system night setting, 1 is light and 2 is dark. A missing value defaults
        // to 1, and any other value is treated as light.
        val themeInt = getSharedPreferences("white_night_mode_sp", MODE_PRIVATE).getInt("white_night_mode_sp", 1)
        val color = 0
        val isDark: Boolean? = when (themeInt) {
            -1 -> {
                val flag = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                flag == Configuration.UI_MODE_NIGHT_YES
            }

            1 -> false
            2 -> true
            else -> false
        }

        if (color != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Content draws behind the status bar while insets stay stable, and a colour value of
            // 0 makes the bar fully transparent.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = color
        }

        isDark?.let {
            val oldSystemUiFlags = window.decorView.systemUiVisibility
            var newSystemUiFlags = oldSystemUiFlags
            // 状态栏字符反色
            newSystemUiFlags = if (!it) {
                // A light theme sets the flag so the status bar icons draw dark. For example,
                // flags 0x500 become 0x2500; a dark theme clears the 0x2000 bit again.
                newSystemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                newSystemUiFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            window.decorView.systemUiVisibility = newSystemUiFlags
        }

        // The lambda runs only when connectivityManager is null, so one callback is registered per
        // instance.
        connectivityManager ?: {
            val builder = NetworkRequest.Builder()
            val request = builder.build()
            val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager = manager
            //注册网络回调函数
            manager.registerNetworkCallback(
                request,
                NetworkStateCallback.instance
            )
        }.invoke()
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Failures while unregistering are caught and only printed, so teardown carries on.
        try {
            NetworkStateCallback.instance?.let {
                connectivityManager!!.unregisterNetworkCallback(it)
            }
        } catch (e: Exception) {
            println("好像崩溃了")
        }
    }

    fun dismissDialog() {
        try {
            // The checks run on the calling thread, but the dismiss is posted to the UI thread,
            // which lets the timer thread call this method.
            if (!isFinishing && loadingDialog != null && loadingDialog!!.isShowing) {
                runOnUiThread {
                    try {
                        loadingDialog!!.dismiss()
                        // Clearing the reference makes the next showTimedDialog build a new
                        // dialog.
                        loadingDialog = null
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * second is in seconds; for example, 3 schedules dismissDialog after 3000 ms.
     */
    fun showTimedDialog(second: Int) {
        try {
            // An existing dialog is reused, so repeated calls before dismissal show the same one.
            if (loadingDialog == null) {
                loadingDialog = com.zalvaro.jmm.dialog.LoadingDialog(this)
            }
            if (!isFinishing) {
                runOnUiThread {
                    try {
                        loadingDialog!!.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Each call starts its own Timer, and its task runs off the UI thread. The delay
                // is computed as a Long, because 1000 is converted before the multiplication.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        dismissDialog()
                    }
                }, second * 1000.toLong())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The base result is ignored; the value returned is decided only below.
        super.onKeyDown(keyCode, event)
        val homeIntent = Intent(Intent.ACTION_MAIN)

        val webView: WebView = IMWebViewUtil.getInstance().webView
        // Key code 4 is KEYCODE_BACK and 3 is KEYCODE_HOME.
        if (keyCode == 4) {
            if (SessionManager.getTopActivity() is MainActivity) {
                try {
                    // The answer arrives later as a JSON-encoded string, so a JavaScript true
                    // compares equal to "true". This method has already returned false by then.
                    webView.evaluateJavascript(
                        "javascript:isChatpage()"
                    ) { value ->
                        if (value == "true") {
                            // An open chat page handles the back press itself through click_back.
                            webView.evaluateJavascript("javascript:click_back()", null)
                        } else {
                            // The top activity is checked again because it may have changed before
                            // the answer arrived.
                            if (SessionManager.getTopActivity() is MainActivity) {

                                // Example: a press at t=10000 is stored. A second press at 12000
                                // gives 2000 < 3500 and goes home, while one at 15000 shows the
                                // toast again and restarts the window.
                                if (lastBackPressTime > 0) {
                                    val cha: Long = System.currentTimeMillis() - lastBackPressTime
                                    if (cha < 3500) {
                                        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        // HOME_CATEGORY： 打开主屏幕
                                        homeIntent.addCategory(Intent.CATEGORY_HOME)
                                        // Launching the home category sends the user to the
                                        // launcher without finishing this activity.
                                        startActivity(homeIntent)
                                    } else {
                                        ToastUtils.show("再按一次退出程序")
                                        lastBackPressTime = System.currentTimeMillis()
                                    }
                                } else {
                                    ToastUtils.show("再按一次退出程序")
                                    lastBackPressTime = System.currentTimeMillis()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Back on any other screen skips the web view check and reports the key as
                // handled.
                return true
            }
        }

        if (keyCode == 3) {
            // On API 26 and below, home opens the launcher from here; on newer versions the key is
            // only reported as handled.
            if (Build.VERSION.SDK_INT <= 26) {
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                startActivity(homeIntent)
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * Static, so every subclass shares one double-press window; 0 means no press has been
         * recorded yet.
         */
        @JvmField
        var lastBackPressTime: Long = 0
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun finish() {
        super.finish()
    }
}
