/*
 * Routes clicks from several screens and dialogs through one listener: the constructor's
 * actionType picks a branch, and that branch casts the target to the type it expects, so the two
 * must be paired when the listener is built. Branches close a dialog or screen, forward to a
 * net-error view's listener, resume or start an app update download, or validate and submit phone
 * or email rebinding input. The update branch reuses an earlier download only after checking a
 * stored length file and the archive's package info. Otherwise it locks the dialog into a progress
 * state and starts a new download.
 */
package com.velnono.lib.base.widget

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.alipay.sdk.m.a.b
import com.alipay.sdk.m.b0.f
import com.velnono.lib.base.AppContext
import com.velnono.lib.base.bean.BindEmailBean
import com.velnono.lib.base.bean.BindPhoneBean
import com.velnono.lib.base.manager.PackInfoManager
import com.velnono.lib.base.utils.ToastUtils
import com.zalvaro.jmm.dialog.AgreementDialog
import com.zalvaro.jmm.dialog.MessageDialog
import com.zalvaro.jmm.dialog.VersionUpdateDialog
import com.zalvaro.jmm.login.LaunchActivity
import com.zalvaro.jmm.ui_commen.AgreementActivity
import com.zalvaro.jmm.ui_mine.mine.set.bind.ChangePhoneActivity
import com.zalvaro.jmm.utils.ApkDownloader
import java.io.File
import java.io.FileInputStream

// Shared click listener; actionType selects which view or screen handles the click.
class ViewClickDispatcher(private val target: KeyEvent.Callback, private val actionType: Int) : View.OnClickListener {

    /**
     * A target that does not match its actionType throws ClassCastException at the branch's cast,
     * and any actionType other than 0 to 4 falls through to the ChangePhoneActivity branch.
     */
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val netErrorView = target as NetErrorView
                val callback = netErrorView.listener
                // The click does nothing when the NetErrorView has no listener set.
                callback?.onClick(view)
            }
            1 -> {
                val dialog = target as AgreementDialog
                val callback = dialog.callback
                if (callback != null) {
                    // The callback must be a LaunchActivity.LaunchDialogCallback, or this cast
                    // throws; the branch then dismisses the dialog the callback holds and finishes
                    // its activity.
                    val launchDialogCallback = callback as LaunchActivity.LaunchDialogCallback
                    launchDialogCallback.dialog.dismiss()
                    launchDialogCallback.activity.finish()
                }
            }
            2 -> {
                val messageDialog = target as MessageDialog
                messageDialog.dismiss()
            }
            3 -> {
                val dialog = target as VersionUpdateDialog

                // True when there is no download URL, which sends the click down the in-app
                // download path below.
                val downloadDirectly = TextUtils.isEmpty(dialog.downloadUrl)
                run {
                    val versionData = dialog.versionData
                    var s = dialog.context
                    // Empty URLs and URLs containing .apk or .php are downloaded inside the app;
                    // any other URL is opened with an ACTION_VIEW intent.
                    if (downloadDirectly || dialog.downloadUrl.indexOf(".apk") != -1 || dialog.downloadUrl.indexOf(".php") != -1) {
                        val index = dialog.downloadUrl.indexOf("?")
                        val inf = PackInfoManager.instance
                        // Appends the pack type as a pkg parameter, for example a.apk becomes
                        // a.apk?pkg=<type> and a.php?v=2 becomes a.php?v=2&pkg=<type>; the
                        // rewritten URL is stored back on the dialog and is what ApkDownloader
                        // receives.
                        dialog.downloadUrl = (if (index == -1) "${dialog.downloadUrl}?pkg=${inf.getPackType(s)}" else "${dialog.downloadUrl}&pkg=${inf.getPackType(s)}")
                        val mSavePath =
                            (Environment.getExternalStorageDirectory().toString() + "/release" + "/apk/")
                        // With version 2.1 the file is <external storage>/release/apk/apk_2.1.apk,
                        // so each version gets its own file name.
                        val pName = ("apk_${versionData.getData().getVersion()}.apk")
                        var mApkPath = mSavePath + pName
                        val loadApk = File(mApkPath)
                        // Reuses a prior download only if the file exists, a fileLength file in
                        // the same folder holds its exact byte count, and the archive reports
                        // version name 1.0.0; any failure returns false.
                        fun isApkFile(): Boolean {
                            val mLoadApk: File = loadApk
                            if (!mLoadApk.exists()) {
                                return false
                            }
                            val fileLength = File(loadApk.getParent(), "fileLength")
                            if (!fileLength.exists()) {
                                return false
                            }
                            try {
                                val buffer = ByteArray(50)
                                val `is` = FileInputStream(fileLength)
                                while (true) {
                                    if (`is`.read(buffer) != -1) {
                                        `is`.read(buffer)
                                    } else {
                                        break
                                    }
                                }
                                `is`.close()
                                // Finds the first zero byte; the bytes before it are the stored
                                // length as text, for example '1','2','3',0 gives 123.
                                var i = 0
                                while (i < 50) {
                                    if (buffer[i].toInt() == 0) {
                                        break
                                    }
                                    i++
                                }
                                // No terminating zero byte: the stored length is read as empty.
                                if (i == 50) {
                                    i = 0
                                }
                                // Empty or non-numeric text makes toLong throw, which the catch
                                // turns into false, and a length that differs from the file's size
                                // also rejects the file.
                                if (String(buffer, 0, i).toLong() != loadApk.length()) {
                                    return false
                                }
                                val pm = AppContext.instance.packageManager
                                val packageArchiveInfo =
                                    pm.getPackageArchiveInfo(mApkPath, PackageManager.GET_ACTIVITIES)
                                var needInfo: Array<String?>? = null
                                // If the archive cannot be parsed, needInfo stays null, so the !!
                                // below throws and the catch returns false.
                                if (packageArchiveInfo != null) {
                                    needInfo = arrayOf(
                                        packageArchiveInfo.applicationInfo.packageName,
                                        packageArchiveInfo.versionName
                                    )
                                }

                                return needInfo!![1] == "1.0.0"
                            } catch (e: Exception) {
                                return false
                            }

                        }
                        // A verified file is installed at once by passing only the file name to
                        // ApkDownloader.
                        if (isApkFile()) {
                            f.o(s, "安装包已经下载完成，直接安装")
                            ApkDownloader(s, pName)
                        } else {
                            // Before downloading, back presses and outside touches cannot dismiss
                            // the dialog, its title and cancel view are hidden and the progress
                            // bar and hint are shown; then the URL, file name and dialog go to
                            // ApkDownloader.
                            val progressBar = dialog.progressBar
                            progressBar.visibility = View.VISIBLE
                            dialog.setCancelable(false)
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.titleView.visibility = View.INVISIBLE
                            dialog.cancelView.visibility = View.INVISIBLE
                            dialog.hintView.visibility = View.VISIBLE
                            ApkDownloader(s, dialog.downloadUrl, pName, dialog)
                        }
                    } else {
                        // Uses the URL from versionData rather than the dialog's downloadUrl, so
                        // no pkg parameter is added on this path.
                        val uri = Uri.parse(versionData.getData().getDownloadUrl())
                        s.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }

            }
            4 -> {
                val agreementActivity = target as AgreementActivity
                agreementActivity.finish()
            }
            else -> {
                val changePhoneActivity = target as ChangePhoneActivity
                // Validation and submission happen only when b.l() returns true; otherwise the
                // click does nothing.
                if (b.l()) {
                    if (TextUtils.isEmpty(changePhoneActivity.inputEdit.text)) {
                        // Steps below 4, including zero or negative values, expect a phone number,
                        // and steps from 4 up expect an email; this picks the prompt text.
                        if (changePhoneActivity.step < 4) {
                            ToastUtils.show("请输入您的手机号")
                        } else {
                            ToastUtils.show("请输入您的邮箱号")
                        }
                    } else {
                        if (changePhoneActivity.step < 4) {
                            // A phone number is checked by length alone and must be exactly 11
                            // characters.
                            if (changePhoneActivity.inputEdit.text.toString().length != 11) {
                                ToastUtils.show("请输入正确手机号")
                                return
                            }
                        } else {
                            // An email is accepted only when f.i returns true for the entered
                            // text.
                            if (!f.i(changePhoneActivity.inputEdit.text.toString())) {
                                ToastUtils.show("请输入正确邮箱地址")
                                return
                            }
                        }
                        // The code field holds either a verification code or a payment password
                        // and must be non-empty before any request is sent.
                        if (TextUtils.isEmpty(changePhoneActivity.codeEdit.text)) {
                            ToastUtils.show("请输入验证码/支付密码")
                        } else {
                            // Steps 1 and 3 send the input as the new phone and step 2 sends it as
                            // the old one; step 3 also adds the old phone and code from the intent
                            // extras phone and code. A step outside 1 to 6 passes validation but
                            // sends nothing.
                            if (changePhoneActivity.step == 1) {
                                var mBindPhone = BindPhoneBean()
                                mBindPhone.setNewMobile(changePhoneActivity.inputEdit.text.toString())
                                mBindPhone.setNewCaptcha(changePhoneActivity.codeEdit.text.toString())
                                changePhoneActivity.bindPhone(mBindPhone)
                            } else if (changePhoneActivity.step == 2) {
                                var mBindPhone = BindPhoneBean()
                                mBindPhone.setOldMobile(changePhoneActivity.inputEdit.text.toString())
                                mBindPhone.setOldCaptcha(changePhoneActivity.codeEdit.text.toString())
                                changePhoneActivity.bindPhone(mBindPhone)
                            } else if (changePhoneActivity.step == 3) {
                                var mBindPhone = BindPhoneBean()
                                mBindPhone.setNewMobile(changePhoneActivity.inputEdit.text.toString())
                                mBindPhone.setNewCaptcha(changePhoneActivity.codeEdit.text.toString())
                                mBindPhone.setOldMobile(changePhoneActivity.intent.getStringExtra("phone"))
                                mBindPhone.setOldCaptcha(changePhoneActivity.intent.getStringExtra("code"))
                                changePhoneActivity.bindPhone(mBindPhone)
                            } else if (changePhoneActivity.step == 4) {
                                var mBindPhone = BindEmailBean()
                                mBindPhone.setNewEmail(changePhoneActivity.inputEdit.text.toString())
                                mBindPhone.setNewCaptcha(changePhoneActivity.codeEdit.text.toString())
                                changePhoneActivity.bindEmail(mBindPhone)
                            } else if (changePhoneActivity.step == 5) {
                                var mBindPhone = BindEmailBean()
                                mBindPhone.setOldEmail(changePhoneActivity.inputEdit.text.toString())
                                mBindPhone.setOldCaptcha(changePhoneActivity.codeEdit.text.toString())
                                changePhoneActivity.bindEmail(mBindPhone)
                            } else if (changePhoneActivity.step == 6) {
                                var mBindPhone = BindEmailBean()
                                mBindPhone.setNewEmail(changePhoneActivity.inputEdit.text.toString())
                                mBindPhone.setNewCaptcha(changePhoneActivity.codeEdit.text.toString())
                                mBindPhone.setOldEmail(changePhoneActivity.intent.getStringExtra("email"))
                                mBindPhone.setOldCaptcha(changePhoneActivity.intent.getStringExtra("code"))
                                changePhoneActivity.bindEmail(mBindPhone)
                            }
                        }
                    }
                }
            }
        }
    }
}
