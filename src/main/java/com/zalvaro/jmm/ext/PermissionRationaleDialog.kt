/*
 * Intercepts a permission request so that a non-cancelable dialog appears before any system
 * prompt. The dialog's title names the requested groups in readable form. Both buttons receive the
 * caller's full, unmodified permission list. Allow passes it to PermissionRequestClickListener,
 * which launches the actual request. Deny passes it to PermissionDeniedClickListener, which
 * reports the permissions still denied.
 */
package com.zalvaro.jmm.ext

import android.Manifest
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.qq.e.R

class PermissionRationaleDialog(val appName: String) : IPermissionInterceptor {

    override fun launchPermissionRequest(
        context: Activity,
        allPermissions: MutableList<String>,
        callback: OnPermissionCallback?
    ) {
        val builder = AlertDialog.Builder(context)
        // 过滤相同的权限分组
        val permissions = LinkedHashSet(allPermissions)
        val hasPermissions = HashSet<String>()
        val stringBuilder = StringBuilder()
        val goodsList: MutableList<String> = java.util.ArrayList()
        val it = permissions.iterator()
        while (it.hasNext()) {
            when (it.next()) {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    // All storage and media permissions share one marker, so READ_MEDIA_IMAGES
                    // plus READ_MEDIA_VIDEO adds "存储" only once.
                    if (!hasPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        goodsList.add("存储")
                        hasPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
                Manifest.permission.CAMERA -> {
                    goodsList.add("相机")
                }
                Manifest.permission.POST_NOTIFICATIONS -> {
                    goodsList.add("通知")
                }
                Manifest.permission.RECORD_AUDIO -> {
                    goodsList.add("麦克风")
                }
            }
            // Permissions not listed above add no label but are still removed here.
            it.remove()
        }
        // If no permission was recognised, the title builder stays empty.
        if (goodsList.isNotEmpty()) {
            // The name in the title comes from the string resource, while the message uses the
            // appName passed to the constructor.
            stringBuilder.append(context.getString(R.string.app_name) + "想访问你的")
            // One label is used as is, two are joined with 和, and three or more with 、. For
            // example, camera plus microphone gives 相机和麦克风。
            when (goodsList.size) {
                1 -> {
                    stringBuilder.append(goodsList[0])
                }
                2 -> {
                    stringBuilder.append(goodsList[0])
                    stringBuilder.append("和")
                    stringBuilder.append(goodsList[1])
                }
                else -> {
                    for ((index, item) in goodsList.withIndex()) {
                        stringBuilder.append(item)
                        if (index != goodsList.size - 1) {
                            stringBuilder.append("、")
                        }
                    }
                }
            }
            stringBuilder.append("。")
        }

        builder
            .setTitle(stringBuilder.toString())
            .setMessage(context.getString(R.string.permission_rationale_dialog_content, appName))
            .setCancelable(false)
            .setPositiveButton("允许", PermissionRequestClickListener(this, context, allPermissions, callback))
            .setNegativeButton("拒绝", PermissionDeniedClickListener(context, allPermissions, callback))
            .show()
    }
}
