// Stand-in for the ad SDK's WebViewApp (not served here). There is no ad web app to receive
// events, so sendEvent only logs the event and answers false (not delivered).
package com.unity3d.services.core.webview;

import android.util.Log;

import java.util.Arrays;

public class WebViewApp {
    public static WebViewApp currentApp = new WebViewApp();

    public boolean sendEvent(Enum<?> category, Enum<?> event, Object... params) {
        Log.d("WebViewApp", "no web app for " + category + " " + event + " " + Arrays.toString(params));
        return false;
    }
}
