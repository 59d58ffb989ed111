/*
 * Tracks every created activity in a shared stack and counts started activities to tell when the
 * app goes to the background and when it returns. As activity lifecycle callbacks,
 * onActivityCreated pushes each activity and onActivityDestroyed removes it, so the companion
 * helpers can read the top activity or finish others. The stack is assigned only inside the lazy
 * instance initializer, so instance must be read before any callback fires or any helper touches
 * activityStack.
 */
package com.velnono.lib.base.manager

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.velnono.lib.base.AppContext
import com.velnono.lib.base.klog.KLog
import com.zalvaro.jmm.ui_mine.mine.set.bind.ChangePhoneActivity
import java.util.Stack

class SessionManager : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // An empty stack at creation means no tracked activity exists, as when the process is
        // recreated straight into an inner page. Unless the new activity is the launcher activity
        // (class names compared ignoring case) or its name contains the splash package, the launch
        // intent is restarted in a cleared task and this activity is finished.
        if (activityStack.empty()) {
            //说明App被清除了，此时应当返回首页
            val pkgName: String = AppContext.instance.packageName
            val intent = AppContext.instance.packageManager.getLaunchIntentForPackage(pkgName)
            if (intent != null && intent.component != null) {
                if (!activity.javaClass.name.equals(intent.component?.className, ignoreCase = true)) {
                    KLog.error(
                        "onActivityCreated",
                        activity.javaClass.name + "====" + intent.component?.className
                    )
                    if (!activity.javaClass.name.contains("com.longmao.arrow.ui.splash")) {
                        // 没有默认干活的activity，只能强制主页显示了
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }
            }
        }
        // This runs even when the activity was just finished above; onActivityDestroyed removes it
        // again later.
        activityStack.add(activity)
        KLog.log(KLog.I, TAG_SESSION, "当前栈剩余：" + activityStack.size + " 页面 onCreated：" + activity.javaClass.name)
    }

    override fun onActivityStarted(activity: Activity) {
        KLog.log(KLog.I, TAG_SESSION, "当前栈剩余：" + activityStack.size + " 页面 onStarted：" + activity.javaClass.name)

        //App后台切回前台时，第一个回调的是onStarted()方法
        activeCount++
        if (isBackground) {
            // isBackground is cleared only on the first start after the count hit zero, so this
            // log fires once per return.
            isBackground = false
            KLog.log(KLog.I, TAG_SESSION, "当前栈剩余：" + activityStack.size + " 已经重新回到App。")
        }
    }

    override fun onActivityResumed(activity: Activity) {
        KLog.log(KLog.I, TAG_SESSION, "当前栈剩余：" + activityStack.size + " 页面 onResumed：" + activity.javaClass.name)
    }

    override fun onActivityPaused(activity: Activity) {
        KLog.log(KLog.I, TAG_SESSION, "当前栈剩余：" + activityStack.size + " 页面 onPaused：" + activity.javaClass.name)
    }

    override fun onActivityStopped(activity: Activity) {
        KLog.log(KLog.I, TAG_SESSION, "当前栈剩余：" + activityStack.size + " 页面 onStopped：" + activity.javaClass.name)

        //App从前台进入后台时，最后一个回调的是onStopped()方法
        if (--activeCount == 0) {
            // activeCount rises in onActivityStarted and falls here, so it reaches zero only when
            // the last started activity stops: A starts (1), B starts (2), A stops (1), B stops
            // (0) marks the app as backgrounded.
            isBackground = true;
            KLog.log(KLog.I, TAG_SESSION, "当前栈剩余：" + activityStack.size + " 正在离开App。")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
        KLog.log(
            KLog.I,
            TAG_SESSION,
            "当前栈剩余：" + activityStack.size + " 页面 onDestroyed：" + activity.javaClass.name
        )
    }


    companion object {
        private const val TAG_SESSION = "ActivityManager"

        private var activeCount = 0

        private var isBackground = false

        lateinit var activityStack: Stack<Activity>

        @JvmStatic
        val instance: SessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            activityStack = Stack()
            SessionManager()
        }

        /**
         * 获取最后一个入栈的Activity
         *
         * @return 返回最后一个入栈的Activity
         */
        @JvmStatic
        fun getTopActivity(): Activity? {
            var activity: Activity? = null
            try {
                // lastElement throws on an empty stack, and reading an uninitialized stack throws
                // too; both are caught and give null.
                activity = activityStack.lastElement()
            } catch (ignore: Exception) {
            }

            return activity
        }

        /**
         * 关闭除现在栈顶的所有页面
         */
        @JvmStatic
        fun finishAllExceptCurrent() {
            val currentActivity = getTopActivity()
            val stackActivities: Stack<Activity> = Stack()
            // Iterates a copy so changes to activityStack while finishing cannot disturb the loop;
            // every activity not equal to the top one is finished.
            stackActivities.addAll(activityStack)
            for (activity in stackActivities) {
                if (currentActivity != activity) {
                    activity.finish()
                }
            }
            stackActivities.clear()
        }

        @JvmStatic
        fun closeChangePhoneActivities() {
            try {
                for (activity in activityStack.toList()) {
                    // Only the exact class matches, so subclasses stay open; each match leaves the
                    // stack at once instead of waiting for onActivityDestroyed.
                    if (activity.javaClass == ChangePhoneActivity::class.java) {
                        activityStack.remove(activity)
                        activity.finish()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
