/*
 * Timer task that reports PREPARE_TIMEOUT with the video id and logs an error if the view is still
 * not playing when it runs.
 */
package com.unity3d.services.ads.video;

import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.WebViewEventCategory;

import java.util.TimerTask;

public final class PrepareTimeoutTask extends TimerTask {
    public final VideoPlayerView player;

    public PrepareTimeoutTask(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public final void run() {
        VideoPlayerView player = this.player;
        // A view that is already playing is taken as prepared, so nothing is sent.
        if (!player.isPlaying()) {
            WebViewApp.currentApp.sendEvent(WebViewEventCategory.VIDEOPLAYER, VideoPlayerEvent.PREPARE_TIMEOUT, player.videoId);
            DeviceLog.error("Video player prepare timeout: " + player.videoId);
        }
    }
}
