/*
 * Shows a single-choice list of two login modes and, when one becomes checked, switches the login
 * screen's inputs to match it. A row click checks its item only if it is not already selected.
 * onChecked then copies the check state into the bean and refreshes its binding. For a newly
 * checked item, when a listener is set, it updates the screen's type and the visibility of its
 * layouts and send-code buttons.
 */
package com.zalvaro.jmm.adapter

import android.view.View
import com.drake.brv.BindingAdapter
import com.zalvaro.jmm.R
import com.zalvaro.jmm.bean.MenuItemBean
import com.zalvaro.jmm.login.LoginActivity

class LoginMenuAdapter : BindingAdapter() {
    /**
     * Must be set for a selection to reach the login screen; while it is null, only the items' own
     * state changes.
     */
    @JvmField
    var modeListener: ModeSelectListener? = null

    init {
        addType<MenuItemBean>(R.layout.item_login_rv)

        // In single mode, checking one item unchecks the other, so onChecked runs for both and
        // their selected flags stay in step.
        singleMode = true
        R.id.ll_item.onClick {
            val position = bindingAdapterPosition
            val itemData = getModel<MenuItemBean>(position)
            // Clicking the row that is already selected does nothing, so the screen is not reset
            // and its captcha text is kept.
            if (!itemData.selected) {
                setChecked(position, true)
            }
        }
        onChecked { position: Int, isChecked: Boolean, isInitiative: Boolean ->
            val itemData = getModel<MenuItemBean>(position)
            itemData.selected = isChecked
            // Notifying makes the row's binding redraw with the new selected state.
            itemData.notifyChange()
            // Only the newly checked item switches the screen; the item being unchecked just
            // updates its own flag.
            if (isChecked) {
                modeListener?.let {
                    // the listener carries the login screen whose inputs are switched
                    val activity = (it as androidx.activity.result.b).a as LoginActivity
                    activity.type = itemData.type
                    // Type 0 is the SMS item and type 2 the email item. Both clear the captcha
                    // input, and any other type changes only type.
                    if (itemData.type == 0) {
                        activity.accountLayout.visibility = View.VISIBLE
                        activity.phoneLayout.visibility = View.VISIBLE
                        activity.captchaLayout.visibility = View.GONE
                        activity.captchaInput.setText("")
                        activity.phoneSendCodeButton.visibility = View.VISIBLE
                        activity.emailSendCodeButton.visibility = View.GONE
                    } else if (itemData.type == 2) {
                        activity.accountLayout.visibility = View.VISIBLE
                        activity.phoneLayout.visibility = View.GONE
                        activity.captchaLayout.visibility = View.VISIBLE
                        activity.captchaInput.setText("")
                        activity.phoneSendCodeButton.visibility = View.GONE
                        activity.emailSendCodeButton.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The email item sits at position 0 and the SMS item at position 1.
        val buttons = listOf<MenuItemBean>(
            MenuItemBean("邮箱登录", 2),
            MenuItemBean("短信登录", 0)
        )
        models = buttons
    }

    interface ModeSelectListener
}
