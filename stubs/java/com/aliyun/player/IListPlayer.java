// Stand-in for the video player SDK's IListPlayer interface (not served here): only the members the app calls.
package com.aliyun.player;

public interface IListPlayer extends IPlayer {

    enum SceneType {
        SCENE_SHORT
    }

    enum StrategyType {
        STRATEGY_DYNAMIC_PRELOAD_DURATION
    }

    void setPreloadScene(SceneType scene);

    void enablePreloadStrategy(StrategyType strategy, boolean enable);

    void setPreloadStrategy(StrategyType strategy, String params);

    /** Queues a source under the caller's uid. */
    void addUrl(String url, String uid);

    /** Switches to the queued source with this uid and prepares it. */
    void moveTo(String uid);

    void moveToNextWithPrerendered();

    /** Removes every queued source. */
    void clear();

    /** The player holding the next source already rendered, or null when there is none. */
    IPlayer getPreRenderPlayer();
}
