/*
 * Serves as the Chrome client for the chat WebView, using the shared IMWebViewUtil for the page
 * URL, the host activity and the pending file-chooser callback. When a page asks for device
 * resources, the request is checked against the chat page's origin. It is then answered only after
 * Android runtime permissions come back through XXPermissions. File chooser requests store the
 * WebView callback in util and open a picker for request code 10020, so the activity's result
 * handling can complete the callback later.
 */
package com.zalvaro.jmm.ui_msg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.velnono.lib.base.klog.KLog;
import com.velnono.lib.base.utils.ToastUtils;

import java.util.List;

public final class IMWebChromeClient extends WebChromeClient {

    /**
     * Shared holder: this client reads url and activity from it and writes filePathCallback, so it
     * keeps no state of its own.
     */
    public final IMWebViewUtil util;

    public IMWebChromeClient(IMWebViewUtil util) {
        this.util = util;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("IMWebViewUtil", "messageLevel : " + consoleMessage.messageLevel() + " console : " + consoleMessage.message());

        String q = consoleMessage.message();
        if (q.indexOf("net::ERR_CONNECTION_TIMED_OUT") > 0 || q.indexOf("net::ERR_PROXY_CONNECTION_FAILED") > 0) {
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        super.onPermissionRequestCanceled(request);

    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // Only the chat page's own origin gets the device; any other page is refused.
        Uri page = util.url == null ? null : Uri.parse(util.url);
        // Both scheme and authority (host plus any port) must match, so an origin that differs
        // only by port, or by http versus https, is denied, as is every request when util.url is
        // null.
        if (page == null || !TextUtils.equals(page.getScheme(), request.getOrigin().getScheme())
                || !TextUtils.equals(page.getAuthority(), request.getOrigin().getAuthority())) {
            request.deny();
            return;
        }

        Activity activity = util.activity;
        // The WebView request stays unanswered until this callback runs, and the same three
        // Android permissions are asked for whatever resources the page requested.
        XXPermissions permissionBuilder = XXPermissions.with(activity);
        permissionBuilder.permission("android.permission.RECORD_AUDIO");
        permissionBuilder.permission("android.permission.READ_EXTERNAL_STORAGE");
        permissionBuilder.permission("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionBuilder.request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NonNull List permissions, boolean all) {
                // A true flag here shows the permanent-refusal toast and opens the app's
                // permission settings. A false flag only shows a failure toast.
                if (all) {
                    ToastUtils.show("被永久拒绝授权，请手动授予");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(util.activity, permissions);
                } else {
                    ToastUtils.show("获取权限失败");
                }
            }

            @Override
            public void onGranted(@NonNull List permissions, boolean all) {

                // The page gets exactly the resources it asked for, and only when every Android
                // permission was granted. A partial grant denies the whole request.
                if (all) {
                    request.grant(request.getResources());
                    request.getOrigin();
                    return;
                }

                ToastUtils.show("获取部分权限成功，但部分权限未正常授予");
                request.deny();
            }
        });
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // Saved before the picker starts so the result can be delivered later; each new chooser
        // call replaces the previous callback.
        util.filePathCallback = filePathCallback;
        String[] types = fileChooserParams.getAcceptTypes();
        StringBuilder caseAll = new StringBuilder();
        if (types.length > 0) {
            for (String typeName : types) {
                caseAll.append(typeName).append(';'); //以";"作为分割符，将所有匹配字符串拼接起来
            }
        }

        String str;
        if (caseAll.length() > 0) {
            String endStr = caseAll.toString();
            str = endStr.substring(0, endStr.length() - 1);
        } else {
            str = "*/*";
        }
        if (!TextUtils.isEmpty(str)) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, str);
            util.activity.startActivityForResult(intent, 10020);
            KLog.debug("IMWebViewUtil", "openImageChooserActivity : ");
        } else {
            Intent intent = fileChooserParams.createIntent();
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                util.activity.startActivityForResult(intent, 10020);
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        // Returning true tells the WebView the chooser is being handled and that filePathCallback
        // will be called later.
        return true;
    }

}
