// Stand-in for the video player SDK's AliPlayerFactory (not served here): hands out the clock-driven stand-in player.
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {

    private AliPlayerFactory() {
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        // The context is ignored.
        return new ClockListPlayer();
    }
}
