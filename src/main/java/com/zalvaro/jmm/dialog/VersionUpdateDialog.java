/*
 * Centered update prompt showing the new version number and its change notes from VersionData. The
 * constructor sets the window size, the BottomInAndOutStyle animation and a transparent
 * background. onCreate binds the views, gives the content area a white background rounded at the
 * bottom, and attaches ViewClickDispatcher type 3 to the update text and SwitchClickListener type
 * 2 to the cancel text. show makes the dialog non-cancelable; openDownloadUrl hands the download
 * link to an app that can view it and makes the dialog cancelable again.
 */
package com.zalvaro.jmm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.velnono.lib.base.bean.VersionData;
import com.velnono.lib.base.event.BaseEvent;
import com.velnono.lib.base.widget.ViewClickDispatcher;
import com.zalvaro.jmm.R;

public final class VersionUpdateDialog extends Dialog implements BaseEvent {
    public final VersionData versionData;
    public final Context context;
    public TextView titleView;
    public TextView hintView;
    public TextView updateContentView;
    public TextView cancelView;
    public LinearLayout contentLayout;
    public TextView versionView;
    public ProgressBar progressBar;
    public String downloadUrl;

    public VersionUpdateDialog(@NonNull FragmentActivity context, VersionData versionData) {
        super(context);
        this.context = context;
        this.versionData = versionData;
        Window currentWindow = getWindow();
        currentWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowParams = currentWindow.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // windowAnimations takes a style resource whose enter and exit animations play whenever
        // the window appears or disappears.
        windowParams.windowAnimations = R.style.BottomInAndOutStyle;
        windowParams.gravity = Gravity.CENTER;
        currentWindow.setAttributes(windowParams);
        currentWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }

    // Falls back to the browser for downloading the update package.
    public void openDownloadUrl() {
        // setTextSize(10) is in sp, the method's default unit.
        hintView.setTextSize(10);
        hintView.setText("由于设备原因，更新包请前往浏览器下载，下载完成后手动更新");
        Uri uri = Uri.parse(versionData.getData().getDownloadUrl());
        // ACTION_VIEW on the URL lets the system choose the app that opens it; if no app can
        // handle it, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
        // This undoes show(), which had made the dialog impossible to close with back or an
        // outside touch.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        titleView = findViewById(R.id.tv_update);
        hintView = findViewById(R.id.tv_update_time);
        updateContentView = findViewById(R.id.tv_update_content);
        cancelView = findViewById(R.id.tv_cancel);
        versionView = findViewById(R.id.tv_version);
        contentLayout = findViewById(R.id.layout_a);
        progressBar = findViewById(R.id.progressBarHorizontal);
        // getDimensionPixelOffset truncates the pixel size to an int before the float cast.
        float cornerRadius = (float) context.getResources().getDimensionPixelOffset(R.dimen.dp_12);
        // Only the bottom corners are rounded.
        float[] radii = {0.0F, 0.0F, 0.0F, 0.0F, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setShape(GradientDrawable.RECTANGLE);
        // Radii come in (x, y) pairs per corner, clockwise from top-left, so entries 4 to 7 shape
        // the bottom-right and bottom-left corners.
        background.setCornerRadii(radii);
        contentLayout.setBackground(background);
        downloadUrl = versionData.getData().getDownloadUrl();
        // A version of 2.1.0 is shown as "V2.1.0".
        versionView.setText("V" + versionData.getData().getVersion());
        updateContentView.setText(versionData.getData().getUpdateContent());
        titleView.setOnClickListener(new ViewClickDispatcher(this, 3));
        cancelView.setOnClickListener(new SwitchClickListener(this, 2));
    }

    @Override
    public void show() {
        super.show();
        // The flags are set after super.show(), so each display starts non-cancelable even if
        // openDownloadUrl had enabled cancelling earlier.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
