/*
 * When the first frame renders, it sends the callback the duration of the player it is attached
 * to. This way the pre-render player reports its own duration rather than the list player's.
 */
package com.zalvaro.jmm.player;

import com.aliyun.player.IPlayer;

/**
 * 首帧渲染回调，回传视频时长
 */
public final class RenderingStartForwarder implements IPlayer.OnRenderingStartListener{

    public final PlayerController controller;
    public final IPlayer player;

    public RenderingStartForwarder(PlayerController controller, IPlayer player) {
        this.controller = controller;
        this.player = player;
    }

    @Override
    public void onRenderingStart() {
        controller.callback.onProgress(player.getDuration());
    }
}
