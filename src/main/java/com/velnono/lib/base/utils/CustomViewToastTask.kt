/*
 * Runnable that shows a toast with its stored message and duration using makeToast's default
 * custom layout.
 */
package com.velnono.lib.base.utils

class CustomViewToastTask(message: String, duration: Int) : Runnable {
    private val message: CharSequence
    private val duration: Int

    override fun run() {
        ToastUtils.makeToast(message, duration).show()
    }

    init {
        this.message = message
        this.duration = duration
    }
}
