/*
 * Handles the prepared callback by stopping the view's timer, recording the player, applying the
 * stored volume, and sending PREPARED with the video id, duration, width and height.
 */
package com.unity3d.services.ads.video;

import android.media.MediaPlayer;

import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.WebViewEventCategory;

import java.util.Timer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerView player;
    /**
     * Volume fixed at construction and applied only once the player reports it is prepared.
     */
    public final float volume;

    public PreparedListener(VideoPlayerView player, float volume) {
        this.player = player;
        this.volume = volume;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoPlayerView player = this.player;
        Timer prepareTimer = player.timer;
        // Cancels and clears the view's timer so nothing scheduled on it runs after preparation.
        if (prepareTimer != null) {
            prepareTimer.cancel();
            player.timer.purge();
            player.timer = null;
        }
        if (mediaPlayer != null) {
            player.mediaPlayer = mediaPlayer;
        }
        // The volume is set before the web app hears that the player is ready.
        player.setVolume(volume);
        WebViewApp.currentApp.sendEvent(WebViewEventCategory.VIDEOPLAYER, VideoPlayerEvent.PREPARED, player.videoId, mediaPlayer.getDuration(), mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
    }
}
