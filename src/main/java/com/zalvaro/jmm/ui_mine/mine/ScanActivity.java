/*
 * Launches the HMS Scan Kit scanner for QR and Data Matrix codes as soon as initData runs, and
 * handles its answer in onActivityResult. A result containing "code=" is treated as an invite: the
 * value after it is passed to InviteFriendActivity and this screen closes. Any other text is kept
 * in scannedValue and the result state is shown, while a blank scan shows an error message with a
 * scan-again option. A cancelled scan, a missing intent or another request code closes the
 * activity.
 */
package com.zalvaro.jmm.ui_mine.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.dialog.ActionClickListener;
import com.zalvaro.jmm.dialog.ActionClickListener2;
import com.zalvaro.jmm.dialog.MenuActionClickListener;
import com.zalvaro.jmm.dialog.SheetOptionClickListener;
import com.zalvaro.jmm.dialog.ViewClickListener;
import com.zalvaro.jmm.ui_mine.mine.invite.InviteFriendActivity;

/**
 * 扫一扫
 */
public class ScanActivity extends BaseViewActivity {

    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public LinearLayout errorLayout;
    public TextView albumView;
    public TextView copyView;
    public TextView nicknameView;
    public LinearLayout scanLayout;
    public TextView titleView;
    public TextView scanAgainView;
    public TextView errorView;
    public LinearLayout resultLayout;
    /**
     * Set in onActivityResult from a scan that is not an invite.
     */
    public String scannedValue;
    public TextView resultView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_scan_mine;
    }

    @Override
    public final void initData() {
        backButton.setVisibility(View.GONE);
        titleView.setText("扫一扫");
        // The nickname comes from the stored login JSON read by Gson, and each getter in the chain
        // must return non-null.
        LoginPhoneData data = new Gson().fromJson(UserInfoStore.getFirstUserInfo(this),
                LoginPhoneData.class);
        nicknameView.setText(data.getData().getUserInfo().getNickname());
        com.alipay.sdk.m.b0.c.k(scanAgainView,0xFFF5F6F8,getResources().getDimension(R.dimen.dp_6));
        com.alipay.sdk.m.b0.c.k(copyView,0xFFF5F6F8,getResources().getDimension(R.dimen.dp_6));
        // showResult is applied before the scanner opens, so the result layout is the state behind
        // the scanner.
        showResult();
        startScan();
    }

    @Override
    public final void initListener() {
        // Each control gets a listener class built with this activity and a small integer, and the
        // action each runs is decided inside those classes.
        backButton.setOnClickListener(new ActionClickListener2(this,2));
        albumView.setOnClickListener(new SheetOptionClickListener(this,3));
        resultView.setOnClickListener(new MenuActionClickListener(this,2));
        scanAgainView.setOnClickListener(new ViewClickListener(this,2));
        copyView.setOnClickListener(new ActionClickListener(this,4));
    }

    @Override
    public final void initView() {
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_view);
        scanLayout = findViewById(R.id.scan_layout);
        resultLayout = findViewById(R.id.result_layout);
        nicknameView = findViewById(R.id.nickname_view);
        TextView titleText = findViewById(R.id.title_text);
        errorView = findViewById(R.id.error_view);
        resultView = findViewById(R.id.result_view);
        scanAgainView = findViewById(R.id.scan_again_view);
        albumView = findViewById(R.id.album_view);
        errorLayout = findViewById(R.id.error_layout);
        copyView = findViewById(R.id.copy_view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a missing intent ends the screen instead of showing an error.
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        // 200 is the request code passed to ScanUtil.startScan, and results for any other code
        // close the activity.
        if (requestCode == 200) {
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            // An absent HmsScan or blank text shows the error state instead of closing, so the
            // user can scan again.
            if (hmsScan == null || TextUtils.isEmpty(hmsScan.getOriginalValue())) {
                showError("暂未扫描出内容");
                return;
            }
            String result = hmsScan.getOriginalValue();
            if (result.contains("code=")) {
              Intent intent = new Intent(this, InviteFriendActivity.class);
              // Splitting on the first "code=" and cutting at the first "&" keeps only the value.
              // For a?code=AB12&k=v the pieces are a? and AB12&k=v, and the invite code is AB12.
              String[] splitValue = result.split("code=", 2);
              String sharedCode = splitValue[1].split("&")[0];
              intent.putExtra("invite",sharedCode);
              startActivity(intent);
              finish();
              return;
            }
            // Only results that are not invites are stored and shown.
            scannedValue = result;
            showResult();
        }else {
            finish();
        }
    }

    /**
     * Error state: errorView shows the message and the scan-again button appears, while
     * resultLayout and resultView are hidden.
     */
    public final void showError(String message) {
        errorLayout.setVisibility(View.GONE);
        scanLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
        resultView.setVisibility(View.GONE);
        scanAgainView.setVisibility(View.VISIBLE);
    }

    /**
     * Result state, the mirror of showError: resultLayout and resultView are shown, and errorView
     * and scan-again are hidden. In both states errorLayout stays hidden and scanLayout stays
     * visible.
     */
    public final void showResult() {
        errorLayout.setVisibility(View.GONE);
        scanLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        scanAgainView.setVisibility(View.GONE);
    }

    public final void startScan() {
        // Opens the scanner with request code 200, limited to QR and Data Matrix types, and the
        // answer arrives in onActivityResult.
        ScanUtil.startScan(this, 200, new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).create());


    }

}
