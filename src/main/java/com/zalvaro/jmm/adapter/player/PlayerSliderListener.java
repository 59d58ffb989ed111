/*
 * Slider listener bound to one page's view holder, kept in holder.
 */
package com.zalvaro.jmm.adapter.player;

import com.litao.slider.NiftySlider;

/**
 * 进度条监听器
 */
public final class PlayerSliderListener implements NiftySlider.c {
    public final PlayerAdapter.ViewHolder holder;

    public PlayerSliderListener(PlayerAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }
}
