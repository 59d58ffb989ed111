/*
 * Hosts an HMS Scan Kit RemoteView that reads codes live from the camera. On the first readable
 * result it returns the HmsScan to the caller as the "scanResult" extra with RESULT_OK. onCreate
 * builds the view with a centered square bounding box, registers the result and light callbacks,
 * and adds the view to the scanContainer frame. A second path decodes a picked image in
 * onActivityResult for request code 4371 and returns its result the same way. The RemoteView is
 * created in onCreate, and every later lifecycle override forwards to it, so it must exist before
 * onStart runs.
 */
package com.zalvaro.jmm.ui_mine.mine;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.zalvaro.jmm.R;

import java.io.IOException;

/**
 * 自定义扫码
 */
public class DefinedActivity extends AppCompatActivity {
    public RemoteView remoteView;
    public FrameLayout scanContainer; // 扫描界面的容器
    /**
     * Display size in pixels, read once in onCreate and used only to center the scan box.
     */
    public int screenWidth;
    public int screenHeight;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defined_mine);

        Button goBack =  findViewById(R.id.go_back);
        scanContainer =  findViewById(R.id.rim);
        // 实例化RecyclerView
        RecyclerView viewById = findViewById(R.id.recycler_view);

        float density = getResources().getDisplayMetrics().density;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        Rect rect = new Rect();
        // The scan box is 240 dp square, converted to pixels and centered on the screen. With
        // density 3 on a 1080x2340 display the side is 720 px, giving left 180, right 900, top 810
        // and bottom 1530. Integer division can lose a pixel when a size is odd.
        int scanRectWidth = (int) (240 * density);
        rect.left = screenWidth / 2 - scanRectWidth / 2;
        rect.right = screenWidth / 2 + scanRectWidth / 2;

        rect.top = screenHeight / 2 - scanRectWidth / 2;
        rect.bottom = screenHeight / 2 + scanRectWidth / 2;
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(8191).build();
        remoteView.setOnLightVisibleCallback(new LightVisibleListener());


        // 设置扫码识别回调
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] results) {
                // 判断是否扫到结果
                if (results != null && results.length > 0 && results[0] != null && !TextUtils.isEmpty(results[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    intent.putExtra("scanResult", results[0]);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // RemoteView.onCreate receives the same saved state the activity was given, matching the
        // lifecycle forwarding in the overrides below.
        remoteView.onCreate(savedInstanceState);

        // 将RemoteView添加到FrameLayout中
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT makes the camera view fill the whole scanContainer frame.
        scanContainer.addView(remoteView, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选取图片返回后识别图片中的码，并将结果回传
        if (resultCode == RESULT_OK && requestCode == 4371) {
            Uri uri = data.getData();
            // 设置识别参数
            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create();
            // 调用解码接口，获取decode结果
            HmsScan[] lstScan = new HmsScan[0];
            try {
                // Starting from an empty array means an IOException while loading the bitmap
                // leaves no result, so the check below fails and the activity stays open. Photo
                // mode marks the input as a still image rather than camera frames.
                lstScan = ScanUtil.decodeWithBitmap(this, MediaStore.Images.Media.getBitmap(getContentResolver(), uri), options);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (lstScan != null && lstScan.length > 0 && lstScan[0] != null && !TextUtils.isEmpty(lstScan[0].getOriginalValue())) {
                Intent intent = new Intent();
                intent.putExtra("scanResult", lstScan[0]);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在Activity的onResume里调用RemoteView的onResume函数
        remoteView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 在Activity的onStart里调用RemoteView的onStart函数
        remoteView.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 在Activity的onPause里调用RemoteView的onPause函数
        remoteView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 在Activity的onStop里调用RemoteView的onStop函数
        remoteView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在Activity的onDestroy里调用RemoteView的onDestroy函数
        remoteView.onDestroy();
    }
}
