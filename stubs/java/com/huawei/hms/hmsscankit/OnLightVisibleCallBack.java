// Stand-in for the scan kit's OnLightVisibleCallBack (not served here).
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
