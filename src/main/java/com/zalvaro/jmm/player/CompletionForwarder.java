/*
 * Turns the list player's completion event into a call to the controller's callback's
 * onVideoSizeChanged, passing the controller's current episode index.
 */
package com.zalvaro.jmm.player;

import com.aliyun.player.IPlayer;

/**
 * 剧集播放完成通知转发
 */
public final class CompletionForwarder implements IPlayer.OnCompletionListener{
    public final PlayerController controller;

    public CompletionForwarder(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onCompletion() {
        controller.callback.onVideoSizeChanged(controller.currentIndex);
    }
}
