/*
 * Records each player state change on a PlayerController, reapplies a pending seek when the new
 * state is 3, and then reports the stored state through the controller's callback.
 */
package com.evsarel.gdt;

import com.aliyun.player.IPlayer;
import com.zalvaro.jmm.player.PlayerController;

public final class PlayerStateListener implements IPlayer.OnStateChangedListener {
    public final Object player;

    public PlayerStateListener(int kind, Object ply) {
        this.player = ply;
    }

    @Override
    public final void onStateChanged(int newState) {
        PlayerController controller = (PlayerController) player;
        controller.stateCallbackState = newState;
        if (newState == 3) {
            long position = controller.seekPosition;
            if (position > 0) {
                int currentIndex = controller.currentIndex;
                int seekIndex = controller.seekIndex;
                // The seek is redone only for a positive position and only while the controller
                // still sits on the item the seek was set for.
                if (currentIndex == seekIndex) {
                    controller.seekTo(seekIndex, position);
                }
            }
        }
        controller.callback.onPlayStateChanged(controller.stateCallbackState);
    }
}
