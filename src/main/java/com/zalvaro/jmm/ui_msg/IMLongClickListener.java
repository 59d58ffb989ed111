/*
 * Long-press handler for the chat WebView that offers to save a pressed image. On an image or
 * image-link hit, it shows a confirm dialog whose confirm button runs ImageSaveClickListener with
 * the hit result.
 */
package com.zalvaro.jmm.ui_msg;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

public final class IMLongClickListener implements View.OnLongClickListener {

    public final IMWebViewUtil util;

    public IMLongClickListener(IMWebViewUtil util) {
        this.util = util;
    }

    @Override
    public boolean onLongClick(View view) {

        final WebView.HitTestResult hitTestResult = util.webView.getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            AlertDialog.Builder builder = new AlertDialog.Builder(util.activity);
            builder.setTitle("保存图片");
            builder.setMessage("是否保存图片到相册？");
            //监听弹出框回调事件
            builder.setPositiveButton("确定", new ImageSaveClickListener(this, hitTestResult));
            builder.setNegativeButton("取消", new CancelClickListener());
            builder.show();

            // Returning true consumes the long press. The false below lets the WebView's default
            // handling run for any other content.
            return true;
        }
        return false;
    }


}
