/*
 * On a long press, when the adapter has a callback and the next-episode icon is GONE, calls
 * onSeek(2.0f). It sets surfaceReady so the touch listener undoes this on release, and it hides
 * the control and fullscreen layouts while showing the next-episode layout.
 */
package com.zalvaro.jmm.adapter.player;

import android.view.View;

/**
 * 视频长按监听器
 */
public final class PlayerLongClickListener implements View.OnLongClickListener {
    public final PlayerAdapter.ViewHolder holder;

    public PlayerLongClickListener(PlayerAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        PlayerAdapter.ViewHolder holder = this.holder;
        if (holder.adapter.callback != null) {
            if (holder.nextIcon.getVisibility() == View.GONE) {
                holder.adapter.callback.onSeek(2.0f);
                holder.surfaceReady = true;
                holder.controlLayout.setVisibility(View.GONE);
                holder.fullscreenLayout.setVisibility(View.GONE);
                holder.nextEpisodeLayout.setVisibility(View.VISIBLE);
            }
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
