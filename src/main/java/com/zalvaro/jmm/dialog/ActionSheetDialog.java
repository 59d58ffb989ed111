/*
 * Bottom sheet with three option rows and a cancel row, built from the dialog_share layout.
 * onCreate binds the rows and gives each a click listener that receives this dialog and a type
 * code. With type 0, SheetOptionClickListener and MenuActionClickListener dismiss the sheet and
 * report 0 and 1 to listener.onSelect. After the content view is set, the window is stretched to
 * full width and pinned to the bottom.
 */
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
import com.zalvaro.jmm.R;

public final class ActionSheetDialog extends Dialog {

    public LinearLayout rootLayout;
    public LinearLayout firstOption;
    public LinearLayout secondOption;
    public LinearLayout thirdOption;
    public LinearLayout cancelOption;
    public final Activity activity;
    /**
     * Optional: the shown option handlers check it for null only after dismissing, so with no
     * listener set a click still closes the sheet.
     */
    public OnSheetSelectListener listener;

    public ActionSheetDialog(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        rootLayout = findViewById(R.id.layout_root);
        firstOption = findViewById(R.id.ll_wx);
        secondOption = findViewById(R.id.ll_friends);
        thirdOption = findViewById(R.id.ll_copy);
        cancelOption = findViewById(R.id.ll_close);
        com.alipay.sdk.m.c.a.p(rootLayout, 0xFF161718, activity.getResources()
                .getDimension(R.dimen.dp_12), activity.getResources().getDimension(R.dimen.dp_12));
        com.alipay.sdk.m.c.a.n(cancelOption, 0x1AFFFFFF, activity.getResources().getDimension(R.dimen.dp_38));
        cancelOption.setOnClickListener(new ActionClickListener2(this, 0));
        // These listeners cast their target by type code, and type 0 is their ActionSheetDialog
        // branch. Another code here would cast this dialog to a different class and throw
        // ClassCastException on click.
        firstOption.setOnClickListener(new SheetOptionClickListener(this, 0));
        secondOption.setOnClickListener(new MenuActionClickListener(this, 0));
        thirdOption.setOnClickListener(new ViewClickListener(this, 1));
        Window currentWindow = getWindow();
        WindowManager.LayoutParams windowParams = currentWindow.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.BOTTOM;
        currentWindow.setAttributes(windowParams);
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
