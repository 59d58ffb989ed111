/*
 * Handles a media player error by stopping the view's timer, recording the failing player, and
 * reporting GENERIC_ERROR with the video id, error type and error code before the view finishes
 * playback.
 */
package com.unity3d.services.ads.video;

import android.media.MediaPlayer;

import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.WebViewEventCategory;

import java.util.Timer;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPlayerView player;

    public ErrorListener(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int type, int errorCode) {
        VideoPlayerView player = this.player;
        Timer prepareTimer = player.timer;
        // Cancels, purges and clears the view's timer, so no task scheduled on it runs after the
        // error.
        if (prepareTimer != null) {
            prepareTimer.cancel();
            player.timer.purge();
            player.timer = null;
        }
        if (mp != null) {
            player.mediaPlayer = mp;
        }
        WebViewApp.currentApp.sendEvent(WebViewEventCategory.VIDEOPLAYER, VideoPlayerEvent.GENERIC_ERROR, player.videoId, type, errorCode);
        player.onPlaybackFinished();
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true;
    }
}
