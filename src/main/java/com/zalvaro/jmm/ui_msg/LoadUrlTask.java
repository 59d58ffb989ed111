/*
 * A Runnable that loads a URL into the shared chat WebView or, when no URL is given, reloads the
 * current page.
 */
package com.zalvaro.jmm.ui_msg;

import android.text.TextUtils;

public final class LoadUrlTask implements Runnable {
    public final IMWebViewUtil util;
    public final String url;

    public LoadUrlTask(IMWebViewUtil util) {
        this.util = util;
        this.url = "";
    }

    @Override
    public void run() {
        // The constructor fixes url to an empty string, so run takes the reload branch.
        if (!TextUtils.isEmpty(url)) {
            util.loadUrl(url);
        } else {
            util.webView.reload();
        }
    }
}
