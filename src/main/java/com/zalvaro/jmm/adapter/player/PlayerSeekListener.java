package com.zalvaro.jmm.adapter.player;

import com.litao.slider.NiftySlider;

/**
 * 进度条监听器
 */
public final class PlayerSeekListener implements NiftySlider.b {
    public final PlayerAdapter.ViewHolder holder;

    public PlayerSeekListener(PlayerAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }
}
