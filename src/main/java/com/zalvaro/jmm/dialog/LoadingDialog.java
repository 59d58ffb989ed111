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

/**
 * Non-cancelable spinner; callers must dismiss it themselves because back presses are ignored.
 */
public final class LoadingDialog extends Dialog {

    public final Context context;
    public RelativeLayout container;
    public ImageView loadingImage;
    public Animation rotateAnimation;

    public LoadingDialog(@NonNull Context context) {
        super(context, 2131886323);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492953);
        // Back press cannot close it, so every path that shows it needs a matching dismiss.
        setCancelable(false);
        container = findViewById(2131297556);
        loadingImage = findViewById(2131296629);
        // Translucent dark rounded backdrop behind the spinning image.
        com.alipay.sdk.m.c.a.n(container, 0x40161718, context.getResources().getDimension(2131099801));
        rotateAnimation = AnimationUtils.loadAnimation(context, 2130772047);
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
        if (loadingImage != null) {
            // Clears the animation on stop; show() restarts it so a reshown dialog keeps spinning.
            loadingImage.clearAnimation();
        }
        super.onStop();
    }

    @Override
    public void show() {
        super.show();
        // Null before the first onCreate, which runs inside super.show(), so the first show starts
        // nothing here.
        if (rotateAnimation != null) {
            rotateAnimation.start();
        }
    }
}
