/*
 * Tracks page loading for the shared chat WebView and routes link clicks. onPageStarted hides the
 * view and clears pageLoaded, and onPageFinished clears urlLoading and shows the view again. While
 * urlLoading is set, which IMWebViewUtil.loadUrl turns on, resource errors skip the default
 * handler. A crashed renderer is detached and destroyed, and links leave the app only while no
 * chat URL is set.
 */
package com.zalvaro.jmm.ui_msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class IMWebViewClient extends WebViewClient {

    public final IMWebViewUtil util;

    public IMWebViewClient(IMWebViewUtil util) {
        this.util = util;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d("IMWebViewUtil", "webView加载完成");
        // onPageStarted has cleared pageLoaded, so the finish of that load makes the hidden view
        // visible and ends the urlLoading phase.
        if (!util.pageLoaded) {
            util.urlLoading = false;
            util.webView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The view stays hidden from the start of a load until onPageFinished shows it again.
        util.webView.setVisibility(View.GONE);
        util.pageLoaded = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        // Errors that arrive after a loadUrl call and before the page finishes are dropped here
        // instead of reaching the default handler.
        if (util.urlLoading) {
            String r = request.getUrl().toString();
        } else {

            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Log.e("IMWebViewUtil", errorResponse.getStatusCode() + " url=" + request.getUrl().toString());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Detaching before destroy stops the parent from holding a dead view. Returning true tells
        // the system the app has handled the renderer loss, so the app process is not killed.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.destroy();
        return true;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Once login has set url, navigation stays inside the WebView. Before that, while url is
        // null or empty, any link is handed to the system as an ACTION_VIEW intent and the WebView
        // does not load it.
        if (!TextUtils.isEmpty(util.url)) {
            return super.shouldOverrideUrlLoading(view, request);
        }
        Uri uri = request.getUrl();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Context context = view.getContext();
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

}
