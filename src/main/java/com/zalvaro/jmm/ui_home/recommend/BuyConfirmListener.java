/*
 * Handles confirmation in EpisodeUnlockDialog by buying the episode at the stored index through
 * the fragment reached via callbacks. It then closes the fragment's unlock dialog right away,
 * without waiting for the purchase request to answer.
 */
package com.zalvaro.jmm.ui_home.recommend;

import com.zalvaro.jmm.dialog.EpisodeUnlockDialog;

public final class BuyConfirmListener implements EpisodeUnlockDialog.OnUnlockListener {
    public final PlayerAdapterCallbacks callbacks;
    public final int index;

    @Override // com.zalvaro.jmm.dialog.EpisodeUnlockDialog.OnUnlockListener
    public final void onUnlock() {
        PlayerAdapterCallbacks playerAdapterCallbacks = this.callbacks;
        RecommendFragment recommendFragment = playerAdapterCallbacks.fragment;
        int index = this.index;
        recommendFragment.buyEpisode(index);
        playerAdapterCallbacks.fragment.episodeDialog.dismiss();
    }

    public BuyConfirmListener(PlayerAdapterCallbacks playerAdapterCallbacks, int i) {
        this.callbacks = playerAdapterCallbacks;
        this.index = i;
    }
}
