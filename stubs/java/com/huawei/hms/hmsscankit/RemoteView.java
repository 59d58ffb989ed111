// Stand-in for the scan kit's RemoteView (not served here): an empty view with no camera behind it.
// It recognises nothing by itself; a result handed in through deliverResult reaches the registered
// OnResultCallback while the view is resumed. There is no light sensor, so the light callback is
// never called.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private OnResultCallback resultCallback;
    private boolean resumed;

    private RemoteView(Activity activity) {
        super(activity);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        resultCallback = null;
    }

    /**
     * Hands the scanner a recognised result (the camera it stands for would). Call on the main
     * thread; returns false when the view is not resumed or has no callback.
     */
    public boolean deliverResult(HmsScan... results) {
        if (!resumed || resultCallback == null) {
            return false;
        }
        resultCallback.onResult(results);
        return true;
    }

    public static class Builder {
        private Activity activity;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * The box is ignored here; the scan kit scans only inside it.
         */
        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        /**
         * Formats are ignored here; the scan kit recognises only those given.
         */
        public Builder setFormat(int format, int... moreFormats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity);
        }
    }
}
