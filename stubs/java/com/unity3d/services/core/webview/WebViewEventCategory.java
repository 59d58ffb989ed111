// Stand-in for the ad SDK's WebViewEventCategory (not served here).
package com.unity3d.services.core.webview;

public enum WebViewEventCategory {
    VIDEOPLAYER
}
