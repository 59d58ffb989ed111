/*
 * Click handler that forwards a tap to the switchUser callback of the SwitchUserAdapter listener;
 * that callback takes no row position.
 */
package com.zalvaro.jmm.adapter;

import android.view.View;

public final class SwitchLoginClickListener implements View.OnClickListener {

    public final SwitchUserAdapter adapter;

    public SwitchLoginClickListener(SwitchUserAdapter adapter, int position) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.switchUser(); // 切换用户-去登录
    }
}
