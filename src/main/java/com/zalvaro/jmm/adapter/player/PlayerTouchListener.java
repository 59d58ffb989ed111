/*
 * Ends the mode that the long-press listener starts. On ACTION_UP or ACTION_CANCEL while
 * surfaceReady is set, it calls onSeek(1.0f) and clears the flag. It also shows the control and
 * fullscreen layouts again and hides the next-episode layout.
 */
package com.zalvaro.jmm.adapter.player;

import android.view.MotionEvent;
import android.view.View;

/**
 * 视频触摸监听器
 */
public final class PlayerTouchListener implements View.OnTouchListener {
    public final PlayerAdapter.ViewHolder holder;

    public PlayerTouchListener(PlayerAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PlayerAdapter.ViewHolder holder = this.holder;
        if (holder.surfaceReady) {
            if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL ||
                    motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (holder.adapter.callback != null) {
                    holder.adapter.callback.onSeek(1.0f);
                    holder.surfaceReady = false;
                    holder.controlLayout.setVisibility(View.VISIBLE);
                    holder.fullscreenLayout.setVisibility(View.VISIBLE);
                    holder.nextEpisodeLayout.setVisibility(View.GONE);
                }
            }
        }
        // The event is never consumed, so the view still sees it and can detect the long press
        // that starts this mode.
        return false;
    }
}
