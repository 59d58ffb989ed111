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

    /** Letting go of the slider seeks the page's episode to the slider's value. */
    @Override
    public void onStopTrackingTouch(NiftySlider slider) {
        if (holder.adapter.callback != null) {
            holder.adapter.callback.onSeekTo(holder.getAdapterPosition(), (long) slider.b0);
        }
    }
}
