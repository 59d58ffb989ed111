/*
 * Centered yes/no dialog built from the dialog_sure layout that reports through OnConfirmListener.
 * Window size, gravity and transparent background are set in the constructor, before any content
 * exists. onCreate binds the title and the two buttons and gives each button a click listener that
 * receives this dialog with type code 2.
 */
package com.zalvaro.jmm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.zalvaro.jmm.R;

public final class ConfirmDialog extends Dialog {

    private static final int DEFAULT_VALUE = 0;
    public LinearLayout rootLayout;
    public TextView titleView;
    public TextView confirmButton;
    public TextView cancelButton;
    public final Activity activity;
    public OnConfirmListener listener;

    public ConfirmDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        Window currentWindow = getWindow();
        // Zero decor padding lets the MATCH_PARENT width reach the window edges instead of being
        // inset by the theme's default padding.
        currentWindow.getDecorView().setPadding(DEFAULT_VALUE, DEFAULT_VALUE,
                DEFAULT_VALUE, DEFAULT_VALUE);
        WindowManager.LayoutParams windowParams = currentWindow.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.CENTER;
        currentWindow.setAttributes(windowParams);
        currentWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sure);
        rootLayout = findViewById(R.id.layout_root);
        // titleView stays null until the first show() runs onCreate, so its text can only be set
        // after showing.
        titleView = findViewById(R.id.tv_title);
        confirmButton = findViewById(R.id.tv_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        com.alipay.sdk.m.c.a.n(rootLayout, Color.WHITE, activity.getResources().getDimension(R.dimen.dp_6));
        cancelButton.setOnClickListener(new ActionClickListener(this, 2));
        // DialogClickListener takes (type, dialog), the reverse of ActionClickListener's argument
        // order just above.
        confirmButton.setOnClickListener(new DialogClickListener(2, this));
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
