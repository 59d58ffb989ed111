/*
 * Runnable that shows a short system-styled toast by calling makeToast with systemView set.
 */
package com.velnono.lib.base.utils

import android.widget.Toast

class ToastTask(message: CharSequence) : Runnable {
    private val message: CharSequence

    private val duration: Int

    override fun run() {
        ToastUtils.makeToast(message, duration, systemView = true).show()
    }

    init {
        duration = Toast.LENGTH_SHORT
        this.message = message
    }
}
