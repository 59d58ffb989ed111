/*
 * Handles the confirm action of the episode unlock dialog by buying the episode at the stored
 * index and then closing the activity's unlock dialog.
 */
package com.zalvaro.jmm.player;

import com.zalvaro.jmm.dialog.EpisodeUnlockDialog;

/**
 * 剧集解锁点击回调
 */
public final class ConfirmClickListener implements EpisodeUnlockDialog.OnUnlockListener {
    public final PlayerActivity activity;
    public final int itemIndex;

    public ConfirmClickListener(PlayerActivity activity, int itemIndex) {
        this.activity = activity;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onUnlock() {
        // The purchase is requested before the dismiss, and the activity's unlockDialog must be
        // set when this fires, since dismiss is called on it.
        activity.buyEpisode(itemIndex);
        activity.unlockDialog.dismiss();
    }

}
