// Stand-in for the video player SDK's AliListPlayer interface (not served here).
package com.aliyun.player;

public interface AliListPlayer extends IListPlayer {
}
