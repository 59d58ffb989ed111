// Stand-in for the payment SDK's PayTask (the served payment AAR can't be used: its class names
// clash with the app's own renamed helpers). There is no payment app here: every payment answers
// cancelled, never paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers resultStatus "6001" (cancelled by the user) with an empty result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo is ignored here; the SDK pays that order.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "payment cancelled: no payment app available");
        return result;
    }
}
