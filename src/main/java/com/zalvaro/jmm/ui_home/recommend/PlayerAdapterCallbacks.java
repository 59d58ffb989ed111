/*
 * Handles PlayerAdapter.PlayerCallback events from the video pages by acting directly on
 * RecommendFragment's public fields: episodes, currentIndex, player, surface, playState,
 * episodeData and episodeDialog. Fullscreen and onBuyClick open PlayerActivity, onFavoriteToggle
 * with false builds an EpisodeUnlockDialog, and onNextEpisode shows an ActionSheetDialog. The
 * unlock dialog is stored on the fragment so that BuyConfirmListener can dismiss it after the
 * purchase starts. onVideoTouch and onSpeedClick do nothing.
 */
package com.zalvaro.jmm.ui_home.recommend;

import android.content.Intent;
import android.view.Surface;

import com.zalvaro.jmm.adapter.player.PlayerAdapter;
import com.zalvaro.jmm.dialog.ActionSheetDialog;
import com.zalvaro.jmm.dialog.EpisodeUnlockDialog;
import com.zalvaro.jmm.player.PlayerActivity;
import com.zalvaro.jmm.utils.ApiClient;

public final class PlayerAdapterCallbacks implements PlayerAdapter.PlayerCallback {
    public final RecommendFragment fragment;

    @Override // com.zalvaro.jmm.adapter.player.PlayerAdapter.PlayerCallback
    public final void onVideoTouch() {
    }

    public PlayerAdapterCallbacks(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override // com.zalvaro.jmm.adapter.player.PlayerAdapter.PlayerCallback
    public final void onFullscreenClick(int i) {
        RecommendFragment recommendFragment = this.fragment;
        Intent intent = new Intent(recommendFragment.getActivity(), (Class<?>) PlayerActivity.class);
        intent.putExtra("playletId", recommendFragment.episodes.get(i).getEpisodeId());
        // getIndex is 1-based, because playEpisode sets it from lastPlayIndex. Subtracting one
        // gives the 0-based position of the same episode; for example, getIndex 4 is sent as 3.
        intent.putExtra("mSelectedPosition", recommendFragment.episodes.get(i).getIndex() - 1);
        intent.putExtra("isFromHome", true);
        intent.putExtra("showBar", true);
        recommendFragment.startActivity(intent);
    }

    @Override // com.zalvaro.jmm.adapter.player.PlayerAdapter.PlayerCallback
    public final void onSurfaceAvailable(int i, Surface surface) {
        RecommendFragment recommendFragment = this.fragment;
        // The surface is kept for every page that reports one, but only the current page's surface
        // goes to the player now. onPageReleased rebinds the player later, and only once this
        // field is non-null.
        recommendFragment.surface = surface;
        if (i == recommendFragment.currentIndex) {
            recommendFragment.player.updateSurface(surface);
        }
    }

    @Override // com.zalvaro.jmm.adapter.player.PlayerAdapter.PlayerCallback
    public final void onSeek(float f) {
        // The float from the adapter is applied as playback speed on the underlying list player.
        this.fragment.player.listPlayer.setSpeed(f);
    }

    @Override // com.zalvaro.jmm.adapter.player.PlayerAdapter.PlayerCallback
    public final void onVideoClick() {
        RecommendFragment recommendFragment = this.fragment;
        // In state 6 the current episode is first rewound to 0 and toggled; the common toggle
        // below then runs as well.
        if (recommendFragment.playState == 6) {
            recommendFragment.player.seekTo(recommendFragment.currentIndex, 0L);
            recommendFragment.player.togglePlayState();
        }
        recommendFragment.player.togglePlayState();
    }

    @Override // com.zalvaro.jmm.adapter.player.PlayerAdapter.PlayerCallback
    public final void onBuyClick(int i) {
        RecommendFragment.openPlayer(this.fragment, i);
    }

    @Override // com.zalvaro.jmm.adapter.player.PlayerAdapter.PlayerCallback
    public final void onEpisodeClick(int i) {
        RecommendFragment recommendFragment = this.fragment;
        // Favorite state changes locally before the request is sent, and FavoriteCallback gets the
        // fragment and index to handle the reply. The body sends episodeId as 0, so it names only
        // the playlet.
        recommendFragment.toggleFavorite(i);
        ApiClient.getInstance().postWithAuth(recommendFragment.getActivity(), "server/playlet/favorite", "{\n  \"playletId\": " + recommendFragment.episodes.get(i).getEpisodeId() + ",\n  \"episodeId\": 0\n}", new FavoriteCallback(recommendFragment, i));
    }

    @Override // com.zalvaro.jmm.adapter.player.PlayerAdapter.PlayerCallback
    public final void onSpeedClick(int i) {
    }

    @Override // com.zalvaro.jmm.adapter.player.PlayerAdapter.PlayerCallback
    public final void onSeekTo(int i, long j) {
        this.fragment.player.seekTo(i, j);
    }

    @Override // com.zalvaro.jmm.adapter.player.PlayerAdapter.PlayerCallback
    public final void onFavoriteToggle(int i, boolean z) {
        // A dialog is built only when false is passed. It reuses the shared episodeData with its
        // title set to this page's title, and the index tells BuyConfirmListener which episode to
        // buy.
        if (!z) {
            RecommendFragment recommendFragment = this.fragment;
            recommendFragment.episodeData.setTitle(recommendFragment.episodes.get(i).getTitle());
            EpisodeUnlockDialog episodeUnlockDialog = new EpisodeUnlockDialog(recommendFragment.getActivity(), recommendFragment.episodeData, i);
            recommendFragment.episodeDialog = episodeUnlockDialog;
            episodeUnlockDialog.listener = new BuyConfirmListener(this, i);
            episodeUnlockDialog.show();
        }
    }

    @Override // com.zalvaro.jmm.adapter.player.PlayerAdapter.PlayerCallback
    public final void onNextEpisode() {
        RecommendFragment recommendFragment = this.fragment;
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(recommendFragment.getActivity());
        // InviteSheetListener receives the fragment so it can act on the chosen sheet option.
        actionSheetDialog.listener = new InviteSheetListener(recommendFragment);
        actionSheetDialog.show();
    }
}
