/*
 * Callbacks for player events: playback progress, seek completion, buffering percent, video width,
 * info, errors, state changes and readiness.
 */
package com.zalvaro.jmm.player.listener;

import com.aliyun.player.bean.InfoBean;

public interface PlayerEventListener {
    void onProgress(long currentTime);
    void onSeekComplete(int index);
    void onBufferingUpdate(int percent);
    void onVideoSizeChanged(int videoWidth);
    void onInfo(int status, InfoBean bean);
    void onError();
    void onPlayStateChanged(int oldStatus);
    void onPrepared();
}
