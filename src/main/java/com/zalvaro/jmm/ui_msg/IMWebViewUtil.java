/*
 * Process-wide holder of the chat WebView and its state, shared by the fragment, the WebView
 * client and the download and long-press listeners. login builds the chat URL from the stored
 * user's IM id and the given token, then loads it. Blob downloads take two steps:
 * injectBlobDownload runs a script that reads the blob as a data URL and calls back into down,
 * which decodes it and writes a file into the public Downloads directory.
 */
package com.zalvaro.jmm.ui_msg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class IMWebViewUtil {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed object.
     */
    public static volatile IMWebViewUtil instance;

    public String url;

    public WebView webView;

    public ValueCallback<Uri[]> filePathCallback;

    public Activity activity;

    public boolean urlLoading = false;
    public boolean pageLoaded = false;
    /**
     * This is set as soon as login starts a load, not when the page finishes. IMFragment checks it
     * to avoid logging in twice.
     */
    public boolean loggedIn = false;

    public static void injectBlobDownload(IMWebViewUtil webViewUtil, String contentUrl) {
        // Only URLs starting with blob are handled; any other URL leaves this method without
        // effect. The file name is the last path segment, so blob:a/b/c yields c.
        if (contentUrl.startsWith("blob")) {
            String[] split = contentUrl.split("/");
            webViewUtil.loadUrl("javascript:" + "  var request = new XMLHttpRequest();" +
                    "        request.open('GET', '" + contentUrl + "', true);" +
                    "        request.setRequestHeader('Content-type', 'text/plain');" +
                    "        request.responseType = 'blob';" +
                    "        request.onload = function (e) {" +
                    "            console.log('执行测试:'+this.status);" +
                    "            if (this.status === 200) {" +
                    "                var blobFile = this.response;" +
                    "                var reader = new FileReader();" +
                    "                reader.readAsDataURL(blobFile);" +
                    "                reader.onloadend = function() {" +
                    "                var base64data = reader.result;" +
                    "                Android.down(base64data,'" + split[split.length - 1] + "');" +
                    "                }" +
                    "             }" +
                    "        };" +
                    "        request.send();");
        }
    }

    public static IMWebViewUtil getInstance() {
        if (instance == null) {
            synchronized (IMWebViewUtil.class) {
                if (instance == null) {
                    instance = new IMWebViewUtil();
                }
            }
        }
        return instance;
    }

    /**
     * This expects non-null user info in Bean. IMFragment checks for it before calling.
     */
    public void login(String token) {
        String userId = Bean.getInstance().getUserInfo().getImUserId();
        this.url = "https://web.chat.example/chat/?ThirdLogin&tgid=" + userId + "&token=" + token;
        Log.i("IMWebViewUtil", "====IMWebViewUtil===> tgid=" + userId);
        loadUrl(url);
        loggedIn = true;
    }

    @JavascriptInterface
    public void getTGID(long tgid){
    }

    public void loadUrl(String url) {
        // A null or empty URL, or a WebView not yet set, is ignored and urlLoading keeps its
        // value.
        if (!TextUtils.isEmpty(url) && webView != null) {
            urlLoading = true;
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    // 仅仅适用于webview blob下载
    @JavascriptInterface
    public void down(String data, String name) {
        Log.e("IMWebViewUtil", data);
        // A data URL such as data:image/png;base64,AAAA splits into data:image/png and AAAA. That
        // gives the MIME type image/png and the base64 payload.
        String[] split = data.split(";base64,");
        String mimeType = split[0].split(":")[1];
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String pathname = downloadDir + "/" + name + ".";
        String extensionName = "";
        // The loop scans rows 0 to 428, and the last row whose second entry equals the MIME type
        // supplies extensionName. With no match, the path ends in a bare dot.
        for (int i = 0; i < 429; i++) {
            if (mimeType.equals(com.alipay.sdk.m.a.b.h[i][1])) {
                extensionName = com.alipay.sdk.m.a.b.h[i][0];
            }
        }
        pathname = pathname + extensionName;
        File file = new File(pathname);
        // Canonical paths resolve .. segments, so a name such as ../x that lands outside Downloads
        // is refused before anything is written.
        if (!isInsideDir(downloadDir, file)) {
            Log.e("IMWebViewUtil", "invalid file name: " + name);
            return;
        }
        String base64 = split[1];
        try {
            byte[] bytes = Base64.decode(base64, 0);
            // Passing false opens the file for overwrite, replacing any earlier file with the same
            // path.
            FileOutputStream fos = new FileOutputStream(file, false);
            fos.write(bytes);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.show("下载成功");

        //  文件下载完毕后，通知图库更新（开启一个媒体扫描器）：
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        activity.sendBroadcast(intent);
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            // The trailing separator keeps a sibling such as Downloads2 from counting as inside
            // Downloads.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public void SHOW_READ(int index) {

        Log.e("==TGWeb-Show_read==>", index+"");
    }

}
