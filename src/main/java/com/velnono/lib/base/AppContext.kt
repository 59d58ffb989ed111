/*
 * Application that stores itself in the static instance from attachBaseContext onward, so
 * ApplicationHolder can supply a context before onCreate. onCreate registers the session lifecycle
 * callbacks in every process. Toast, MMKV, night-mode and crash-report setup runs only when the
 * process name read from /proc is missing, empty or equal to the package name. Startup tasks are
 * handed to ThreadPoolHelper rather than run on the calling thread.
 */
package com.velnono.lib.base

import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import androidx.activity.d
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.velnono.lib.base.klog.KLog
import com.velnono.lib.base.manager.SessionManager
import com.velnono.lib.base.utils.ThreadPoolHelper
import com.velnono.lib.base.utils.ToastUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import java.io.BufferedReader
import java.io.FileReader

open class AppContext : Application() {
    public override fun attachBaseContext(base: Context) {
        instance = this
        MultiDex.install(this)
        super.attachBaseContext(base)
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    final override fun onTerminate() {
        super.onTerminate()
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(SessionManager.instance)
        instance = this
        val name = getCurProcessName(this)

        // A process named "pkg:remote" differs from the package "pkg" and skips the setup; a
        // failed read gives null and is treated as the main process.
        if (name != null && !name.isEmpty() && name != applicationContext.packageName) {
            // 非主进程,跳过以下初始化

        } else {
            ThreadPoolHelper.execute(ActionRunnable(0, this))
            //设置全局配置
            ToastUtils.application = this
            MMKV.initialize(this)
            // File and key share one name; with nothing stored the mode defaults to MODE_NIGHT_NO.
            AppCompatDelegate.setDefaultNightMode(
                getSharedPreferences(
                    "white_night_mode_sp",
                    MODE_PRIVATE
                ).getInt("white_night_mode_sp", AppCompatDelegate.MODE_NIGHT_NO)
            )

            CrashReport.initCrashReport(this, "BUGLY_APP_ID_1", false)
        }

        ThreadPoolHelper.execute(d(2, this))

        CrashReport.initCrashReport(this, "BUGLY_APP_ID_2", false)
    }

    object ApplicationHolder {
        val applicationContext: Context
            get() = instance.applicationContext
    }

    companion object {
        /**
         * Reading it, directly or through ApplicationHolder, before attachBaseContext has run
         * throws UninitializedPropertyAccessException.
         */
        lateinit var instance: AppContext
        private fun getCurProcessName(context: Context): String? {
            val pid = Process.myPid()
            var processName: String? = null
            try {
                BufferedReader(FileReader("/proc/$pid/cmdline")).use { reader ->
                    var line = reader.readLine()
                    if (!TextUtils.isEmpty(line)) {
                        // cmdline has no newline, so readLine returns its whole NUL-separated
                        // content; trimming every char up to ' ' strips the trailing NUL and
                        // leaves inner separators in place.
                        line = line.trim { it <= ' ' }
                    }
                    processName = line
                }
            } catch (e: Exception) {
                // On failure the warning is logged and null is returned, which onCreate treats as
                // the main process.
                KLog.log(KLog.W, "BaseApplication", "获取当前进程名称", e)
            }
            return processName
        }
    }
}
