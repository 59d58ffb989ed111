/*
 * Centered dialog built from the dialog_logoff layout, with a message and two buttons. The
 * constructor configures the window the same way as ConfirmDialog. onCreate binds the views,
 * attaches ViewClickDispatcher type 2 to the tv_cancel view and SwitchClickListener type 1 to the
 * tv_sure view, and passes this dialog to each.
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

import com.velnono.lib.base.widget.ViewClickDispatcher;
import com.zalvaro.jmm.R;

public final class MessageDialog extends Dialog {

    private static final int DEFAULT_VALUE = 0;
    public TextView titleView;
    public TextView confirmButton;
    public LinearLayout container;
    public final Activity activity;
    public OnMessageListener listener;

    public MessageDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        Window currentWindow = getWindow();
        // Zero decor padding keeps the MATCH_PARENT width from being inset by the theme's default
        // padding.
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
        setContentView(R.layout.dialog_logoff);
        container = findViewById(R.id.layout_root);
        TextView messageView = findViewById(R.id.tv_title);
        // titleView holds the tv_sure view and confirmButton holds tv_cancel, so code using these
        // fields gets those views.
        titleView = findViewById(R.id.tv_sure);
        confirmButton = findViewById(R.id.tv_cancel);
        com.alipay.sdk.m.c.a.n(container, Color.WHITE, activity.getResources().getDimension(R.dimen.dp_6));
        confirmButton.setOnClickListener(new ViewClickDispatcher(this, 2));
        titleView.setOnClickListener(new SwitchClickListener(this, 1));
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnMessageListener {

    }
}
