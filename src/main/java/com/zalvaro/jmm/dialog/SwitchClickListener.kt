/*
 * Chooses a branch from clickType and casts the shared target to the class that branch expects, so
 * target and type must be paired. Type 0 accepts the agreement, then opens login after a delay.
 * Type 1 posts an unsubscribe request. Type 2 closes the version dialog unless the update is
 * forced. Type 3 checks every row of MyWatchFragment's list. Any other value validates
 * ChangePhoneActivity's input and sends a verification code. Whether that code goes by SMS or by
 * email depends on the activity's step.
 */
package com.zalvaro.jmm.dialog

import android.text.TextUtils
import android.view.View
import com.drake.brv.utils.bindingAdapter
import com.zalvaro.jmm.login.LaunchActivity
import com.zalvaro.jmm.ui_home.mywatch.MyWatchFragment
import com.zalvaro.jmm.ui_mine.mine.LogoutCallback
import com.zalvaro.jmm.ui_mine.mine.SetActivity
import com.zalvaro.jmm.ui_mine.mine.set.bind.ChangePhoneActivity
import com.zalvaro.jmm.ui_mine.mine.set.bind.ResendCodeCallback
import com.zalvaro.jmm.ui_mine.mine.set.bind.SendCodeCallback
import com.zalvaro.jmm.utils.ApiClient
import com.velnono.lib.base.utils.ToastUtils
import org.json.JSONObject

class SwitchClickListener(
    val target: View.OnCreateContextMenuListener,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val dialog = target as AgreementDialog
                (dialog.callback as LaunchActivity.AgreeCallback?)?.run {
                    agreementDialog.dismiss()
                    // Navigation is posted 1000 ms later on the root view, so the dismissal runs
                    // first and the activity finishes only after login has been started.
                    activity.rootView.postDelayed({
                        activity.gotoLoginActivity()
                        activity.finish()
                    }, 1000)
                }
            }
            1 -> {
                val dialog = target as MessageDialog
                (dialog.listener as SetActivity.UnsubscribeListener?)?.run {
                    // The request body is empty; LogoutCallback handles the response for the
                    // activity.
                    ApiClient.getInstance().postWithAuth(
                        activity, "server/auth/unsubscribe", "", LogoutCallback(activity)
                    )
                }
            }
            2 -> {
                val dialog = target as VersionUpdateDialog
                // 如果是强制更新，不能取消
                if (dialog.versionData.data.isForceUpdate == true) {
                    com.alipay.sdk.m.b0.f.o(dialog.context, "此版本强制更新，不能取消")
                } else {
                    dialog.dismiss()
                }
            }
            3 -> {
                val fragment = target as MyWatchFragment
                fragment.binding.recyclerView.bindingAdapter.run {
                    val items = this.checkedPosition
                    // In single mode nothing is added.
                    if (!this.singleMode) {
                        // Indices run from 0 to itemCount - 1, so every row currently in the
                        // adapter is covered.
                        for (i in 0 until itemCount) {
                            // Only indices not already in checkedPosition are passed to setChecked,
                            // so existing entries are not added twice.
                            if (!items.contains(i)) {
                                this.setChecked(i, true)
                            }
                        }
                    }
                }
            }
            else -> {
                val activity = target as ChangePhoneActivity
                // Validation and sending run only when this check returns true; otherwise the
                // click has no effect.
                if (com.alipay.sdk.m.a.b.l()) {
                    // 手机号码是否未输入
                    if (TextUtils.isEmpty(activity.inputEdit.text)) {
                        // Steps below 4 mean phone mode and steps of 4 or more mean email mode;
                        // the same split picks the message, the check and the endpoint.
                        if (activity.step < 4) ToastUtils.show("请输入您的手机号")
                        else ToastUtils.show("请输入您的邮箱号")
                        return
                    }
                    // 手机号码是否合法
                    if (activity.step < 4) {
                        // Only the length is checked, so any 11-character input passes, while a
                        // 10-character input such as 1380013800 is rejected.
                        if (activity.inputEdit.text.toString().length != 11) {
                            ToastUtils.show("请输入正确手机号")
                            return
                        }
                    } else {
                        if (!com.alipay.sdk.m.b0.f.i(activity.inputEdit.text.toString())) {
                            ToastUtils.show("请输入正确邮箱地址")
                            return
                        }
                    }
                    // 发送验证码
                    if (activity.step <= 3) {
                        ApiClient.getInstance().postWithAuth(
                            activity, "server/user/mobile/send",
                            JSONObject().put("mobile", activity.inputEdit.text.toString()).toString(),
                            SendCodeCallback(activity)
                        )
                    } else {
                        // Email codes are handled by ResendCodeCallback, while phone codes use
                        // SendCodeCallback.
                        ApiClient.getInstance().postWithAuth(
                            activity, "server/user/email/send",
                            JSONObject().put("email", activity.inputEdit.text.toString()).toString(),
                            ResendCodeCallback(activity)
                        )
                    }
                }
            }
        }
    }
}
