/*
 * On a playback error it first notifies the controller's callback, then stops the player this
 * listener is bound to. That is either the list player or its pre-render player, which is why the
 * player is held separately.
 */
package com.zalvaro.jmm.player;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;

/**
 * 错误回调
 */
public final class PlaybackErrorForwarder implements IPlayer.OnErrorListener{
    public final PlayerController controller;
    public final IPlayer player;

    public PlaybackErrorForwarder(PlayerController controller, IPlayer player) {
        this.controller = controller;
        this.player = player;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        controller.callback.onError();
        player.stop();
    }
}
