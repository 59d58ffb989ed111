/*
 * Receives light-visibility changes from the scan view in DefinedActivity and only prints a marker
 * line to standard output, ignoring the flag.
 */
package com.zalvaro.jmm.ui_mine.mine;

import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;

public final class LightVisibleListener implements OnLightVisibleCallBack {
    @Override
    public void onVisibleChanged(boolean isVisible) {
        System.out.println("====>");
    }
}
