/*
 * Builds and shows toasts against a shared Application, which must be assigned before any toast is
 * made; show hands the work to the main looper.
 */
package com.velnono.lib.base.utils

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.velnono.lib.base.R

/**
 * Toast工具类
 */
object ToastUtils {
    var mainHandler: Handler? = null

    var application: Application? = null;

    /**
     * @param message 需要显示的字符串
     */
    @JvmStatic
    fun show(message: CharSequence) {
        // Posting lets callers on any thread request a toast, since it is built and shown on the
        // main thread.
        val task = ToastTask(message)
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        mainHandler!!.post(task)
    }

    fun makeToast(
        message: CharSequence,
        duration: Int = Toast.LENGTH_SHORT,
        customView: Boolean = true,
        systemView: Boolean = false): Toast {
        var toast: Toast = Toast(getApplication())
        // systemView takes precedence over customView; the plain makeText branch is reached only
        // when both are false.
        if (systemView) {
            toast = Toast.makeText(getApplication(), message, duration)
            return toast
        } else if (customView) {
            // With attachToRoot true, inflate returns the new LinearLayout root, so the text view
            // is looked up inside it and the whole container becomes the toast view.
            val view = LayoutInflater
                .from(getApplication())
                .inflate(R.layout.view_toast, LinearLayout(getApplication()), true)
            val toastTextView = view.findViewById<TextView>(R.id.toast_text)
            toastTextView.setText(message)
            toast.setView(view)
            toast.setDuration(duration)
            toast.setGravity(Gravity.CENTER, 0, 0)
            return toast
        } else {
            toast = Toast.makeText(getApplication(), message, duration)
            return toast
        }
    }

    /**
     * 使用前须先为 application 赋值
     */
    @JvmName("requireApplication") // the JVM name getApplication is the application property's getter
    private fun getApplication(): Application {
        if (application == null) {
            // error throws IllegalStateException while application is still null.
            error("还未初始化土司工具类！！！")
        }
        return application!!
    }
}
