/*
 * Reports the end of video playback to the web app by sending COMPLETED with the view's video id,
 * then lets the view finish playback.
 */
package com.unity3d.services.ads.video;

import android.media.MediaPlayer;

import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.WebViewEventCategory;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerView player;

    public CompletionListener(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoPlayerView player = this.player;
        // A null callback argument keeps the player reference the view already holds.
        if (mediaPlayer != null) {
            player.mediaPlayer = mediaPlayer;
        }
        WebViewApp.currentApp.sendEvent(WebViewEventCategory.VIDEOPLAYER, VideoPlayerEvent.COMPLETED, player.videoId);
        player.onPlaybackFinished();
    }
}
