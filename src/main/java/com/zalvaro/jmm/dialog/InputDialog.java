/*
 * Centered dialog with one text field plus confirm and cancel buttons, built from the
 * dialog_invitation_code layout; its OnInputListener takes a String. The constructor sets up the
 * window. onCreate binds the field and buttons and gives each button a listener that receives this
 * dialog with type code 1, the same listener classes ConfirmDialog uses with type code 2.
 */
package com.zalvaro.jmm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.zalvaro.jmm.R;

public final class InputDialog extends Dialog {

    private static final int DEFAULT_VALUE = 0;
    public EditText inputField;
    public TextView confirmButton;
    public TextView cancelButton;
    public LinearLayout container;
    public final Activity activity;
    public OnInputListener listener;

    public InputDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        Window currentWindow = getWindow();
        // Zero decor padding lets the MATCH_PARENT width span the whole window rather than the
        // theme's inset width.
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
        setContentView(R.layout.dialog_invitation_code);
        container = findViewById(R.id.layout_root);
        // inputField stays null until the first show() runs onCreate, so it cannot be read or
        // prefilled before then.
        inputField = findViewById(R.id.et_code);
        confirmButton = findViewById(R.id.tv_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        com.alipay.sdk.m.c.a.n(container, Color.WHITE, activity.getResources().getDimension(R.dimen.dp_6));
        com.alipay.sdk.m.c.a.n(inputField, 0xFFF6F7F9, activity.getResources().getDimension(R.dimen.dp_6));
        cancelButton.setOnClickListener(new ActionClickListener(this, 1));
        // DialogClickListener takes (type, dialog), while ActionClickListener above takes (dialog,
        // type).
        confirmButton.setOnClickListener(new DialogClickListener(1, this));
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnInputListener {
        void onInput(String message);
    }
}
