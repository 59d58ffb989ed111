/*
 * Turns a player's prepared event into the callback's onPrepared. Index 0 is used for the list
 * player and 1 for the pre-render player, and both branches make the same call.
 */
package com.zalvaro.jmm.player;

import com.aliyun.player.IPlayer;

/**
 * 剧集准备就绪通知转发
 */
public final class PreparedForwarder implements IPlayer.OnPreparedListener {
    public final int index;
    public final PlayerController controller;

    public PreparedForwarder(PlayerController controller, int index) {
        this.index = index;
        this.controller = controller;
    }

    @Override
    public void onPrepared() {
        switch (index) {
            case 0:
                controller.callback.onPrepared();
                break;
            default:
                controller.callback.onPrepared();
                break;
        }
    }
}
