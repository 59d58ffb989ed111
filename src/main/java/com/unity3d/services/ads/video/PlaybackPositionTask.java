/*
 * Timer task that sends the view's current playback position to the web app as a PROGRESS event
 * each time it runs.
 */
package com.unity3d.services.ads.video;

import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.WebViewEventCategory;

import java.util.TimerTask;

public final class PlaybackPositionTask extends TimerTask {
    public final VideoPlayerView player;

    public PlaybackPositionTask(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public final void run() {
        VideoPlayerEvent event = VideoPlayerEvent.PROGRESS;
        WebViewEventCategory destination = WebViewEventCategory.VIDEOPLAYER;
        VideoPlayerView player = this.player;
        // Starts false, so if isPlaying itself throws, the error event reports false.
        boolean isPlaying = false;
        try {
            isPlaying = player.isPlaying();
            WebViewApp.currentApp.sendEvent(destination, event, player.getCurrentPosition());
        } catch (IllegalStateException e) {
            DeviceLog.exception("Exception while sending current position to webapp", e);
            WebViewApp.currentApp.sendEvent(destination, VideoPlayerEvent.ILLEGAL_STATE, event, player.videoId, isPlaying);
        }
    }
}
