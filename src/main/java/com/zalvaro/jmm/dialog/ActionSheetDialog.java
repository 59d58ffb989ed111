package com.zalvaro.jmm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * Bottom sheet with three options and cancel; option clicks report an index through listener.
 */
public final class ActionSheetDialog extends Dialog {

    public LinearLayout rootLayout;
    public LinearLayout firstOption;
    public LinearLayout secondOption;
    public LinearLayout thirdOption;
    public LinearLayout cancelOption;
    public final Activity activity;
    public OnSheetSelectListener listener;

    public ActionSheetDialog(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492955);
        rootLayout = findViewById(2131297313);
        firstOption = findViewById(2131297406);
        secondOption = findViewById(2131297362);
        thirdOption = findViewById(2131297349);
        cancelOption = findViewById(2131297344);
        // Presumably rounds only the top corners, since the sheet sits at the bottom edge.
        com.alipay.sdk.m.c.a.p(rootLayout, 0xFF161718, activity.getResources()
                .getDimension(2131100023), activity.getResources().getDimension(2131100023));
        com.alipay.sdk.m.c.a.n(cancelOption, 0x1AFFFFFF, activity.getResources().getDimension(2131100515));
        // Each option uses a different listener class; type 0 in SheetOption and MenuAction maps
        // to this sheet.
        cancelOption.setOnClickListener(new ActionClickListener2(this, 0));
        firstOption.setOnClickListener(new SheetOptionClickListener(this, 0));
        secondOption.setOnClickListener(new MenuActionClickListener(this, 0));
        thirdOption.setOnClickListener(new ViewClickListener(this, 1));
        Window currentWindow = getWindow();
        WindowManager.LayoutParams windowParams = currentWindow.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Bottom gravity with full width makes it render as a sheet.
        windowParams.gravity = Gravity.BOTTOM;
        currentWindow.setAttributes(windowParams);
        // Transparent background so only the rounded root layout is visible.
        currentWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnSheetSelectListener {
        void onSelect(int option);
    }
}
