/*
 * Centered spinner dialog that the user cannot cancel. onCreate inflates dialog_loading, loads the
 * rotate animation and attaches it to the image. show starts the animation again after each
 * display, and onStop clears it from the image. It is themed with DialogStyle_Dark_Background and
 * keeps WRAP_CONTENT width, so it sizes to its content.
 */
package com.zalvaro.jmm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import com.zalvaro.jmm.R;

public final class LoadingDialog extends Dialog {

    public final Context context;
    public RelativeLayout container;
    public ImageView loadingImage;
    public Animation rotateAnimation;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle_Dark_Background);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // With cancelable false the back key does not close it, so whoever shows it must call
        // dismiss.
        setCancelable(false);
        container = findViewById(R.id.rl_load);
        loadingImage = findViewById(R.id.iv_load);
        com.alipay.sdk.m.c.a.n(container, 0x40161718, context.getResources().getDimension(R.dimen.dp_10));
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        loadingImage.setAnimation(rotateAnimation);
        rotateAnimation.start();
        Window currentWindow = getWindow();
        WindowManager.LayoutParams windowParams = currentWindow.getAttributes();
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.CENTER;
        currentWindow.setAttributes(windowParams);
    }

    @Override
    public void onStop() {
        // Guarded because the image is assigned only in onCreate.
        if (loadingImage != null) {
            loadingImage.clearAnimation();
        }
        super.onStop();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first display, so rotateAnimation is normally set by
        // the check below; later displays restart the same animation object.
        super.show();
        if (rotateAnimation != null) {
            rotateAnimation.start();
        }
    }
}
