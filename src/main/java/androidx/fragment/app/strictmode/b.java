// The app's own class, under the R8-renamed name its callers use: the background task of
// VipActivity's ALI payment (type 1): it hands the order's pay params to the payment SDK and posts
// the answer map to the activity's payHandler as message 1.
package androidx.fragment.app.strictmode;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.velnono.lib.base.bean.PayInfoData;
import com.zalvaro.jmm.ui_mine.mine.VipActivity;

import java.util.Map;

public final class b implements Runnable {
    public final int type;
    public final VipActivity.PayOrderCallback callback;
    public final PayInfoData payInfoData;

    public b(int type, VipActivity.PayOrderCallback callback, PayInfoData payInfoData) {
        this.type = type;
        this.callback = callback;
        this.payInfoData = payInfoData;
    }

    @Override
    public void run() {
        // Any other type does nothing and posts no message.
        if (type == 1) {
            VipActivity activity = callback.vipActivity;
            // payV2 blocks until the payment app answers, so this runs off the main thread.
            Map<String, String> result = new PayTask(activity).payV2(payInfoData.getData().getParams(), true);
            Message msg = new Message();
            // Message 1 marks the payment answer for payHandler; obj carries the SDK's answer map.
            msg.what = 1;
            msg.obj = result;
            // The answer is handed to the handler's thread, so the activity reads it there, not on
            // this background thread.
            activity.payHandler.sendMessage(msg);
        }
    }
}
