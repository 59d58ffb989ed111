/*
 * Relays player info events to a PlayerController's callback together with the player's current
 * duration, and records each CurrentPosition report on the controller as pendingPosition.
 */
package com.evsarel.csj;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.zalvaro.jmm.player.PlayerController;

public final class PlayerInfoListener implements IPlayer.OnInfoListener {
    public final Object owner;
    public final Object player;

    public PlayerInfoListener(Object owner, IPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public final void onInfo(InfoBean infoBean) {
        // owner is held as Object and cast here, so an owner that is not a PlayerController throws
        // ClassCastException.
        PlayerController controller = (PlayerController) owner;
        IPlayer p = (IPlayer) player;
        long duration = p.getDuration();
        // The reported position is what the history reports send as playTime.
        if (infoBean.getCode() == com.aliyun.player.bean.InfoCode.CurrentPosition) controller.pendingPosition = infoBean.getExtraValue();
        // The long duration is narrowed to int before it reaches the callback.
        controller.callback.onInfo((int) duration, infoBean);
    }
}
