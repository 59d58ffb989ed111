/*
 * Owns one Aliyun list player. The constructor configures preload, local cache, HTTP DNS and
 * network retry, and routes the player's events to the callback field through the forwarder
 * classes. Episodes are added by URL and request id, and requestIds maps each page index to its
 * id. A missing or empty id means that page cannot play yet, and every play path checks for it.
 * The page selection methods notify the callback and switch the player to the id for the new
 * index. The surface overload can hand the next page over to the pre-render player. callback must
 * be set before any event or page change arrives.
 */
package com.zalvaro.jmm.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.AliPlayerGlobalSettings;
import com.aliyun.player.IListPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.evsarel.csj.PlayerInfoListener;
import com.evsarel.gdt.PlayerStateListener;
import com.velnono.lib.base.bean.EpisodeListData;
import com.zalvaro.jmm.player.listener.PlayerEventListener;

import java.io.File;

/**
 * 剧集播放控制类
 */
public final class PlayerController {

    public final AliListPlayer listPlayer;

    public int currentIndex = 0;
    /**
     * Maps page index to request id. A null or empty value marks a page with no playable URL, and
     * TextUtils.isEmpty covers both cases.
     */
    public final SparseArray<String> requestIds = new SparseArray<>();

    /**
     * Read as a player state: page selection does not call start when it equals 3, and
     * togglePlayState does nothing while it is below 2.
     */
    public int stateCallbackState;
    /**
     * Flipped between 3, for playing, and 4, for paused, by togglePlayState. Any other value
     * counts as playing, so the next toggle pauses.
     */
    public int currentPlayerState;
    public Surface surface;

    // 剧集播放回调
    public PlayerEventListener callback;
    /**
     * Captured once at construction. The surface page switch asks the list player for its
     * pre-render player again instead of using this field.
     */
    public final IPlayer preRenderPlayer;
    public long pendingPosition;
    /**
     * seekPosition and seekIndex keep a requested seek that could not be applied. Both are reset
     * to 0 once a seek goes through.
     */
    public long seekPosition;
    public int seekIndex;

    public PlayerController(Context context) {
        //创建播放器
        listPlayer = AliPlayerFactory.createAliListPlayer(context);
        preRenderPlayer = listPlayer.getPreRenderPlayer();
        //设置预加载场景
        listPlayer.setPreloadScene(IListPlayer.SceneType.SCENE_SHORT);

        //预加载策略
        listPlayer.enablePreloadStrategy(IListPlayer.StrategyType.STRATEGY_DYNAMIC_PRELOAD_DURATION, true);
        String config = "{\"algorithm\":\"sub\",\"offset\":\"500\"}";
        listPlayer.setPreloadStrategy(IListPlayer.StrategyType.STRATEGY_DYNAMIC_PRELOAD_DURATION, config);

        //开启本地缓存
        String cacheDirPath = context.getFilesDir() + File.separator + "aliyunPlayer" + File.separator + "Preload";
        AliPlayerGlobalSettings.enableBufferToLocalCache(true);
        AliPlayerGlobalSettings.enableLocalCache(true, 32 * 1024, cacheDirPath);
        // Each config block reads the player's config, changes fields and passes it back through
        // setConfig.
        final PlayerConfig cacheConfig = listPlayer.getConfig();
        cacheConfig.mEnableLocalCache = true;
        listPlayer.setConfig(cacheConfig);
        // 3600 * 24 * 30 evaluates to 2592000, the number of seconds in thirty days.
        long deepGoodTime = 3600 * 24 * 30;
        AliPlayerGlobalSettings.setCacheFileClearConfig(deepGoodTime, 8 * 1024, 0);

        AliPlayerGlobalSettings.enableHttpDns(true);
        final PlayerConfig config1 = listPlayer.getConfig();
        config1.mEnableHttpDns = -1;
        listPlayer.setConfig(config1);

        final PlayerConfig config2 = listPlayer.getConfig();
        config2.mNetworkRetryCount = 2;
        config2.mNetworkTimeout = 5000;//5s
        listPlayer.setConfig(config2);

        // 添加监听器
        listPlayer.setOnCompletionListener(new CompletionForwarder(this));
        // Index 0 marks the list player's own prepared listener. The pre-render player is given
        // index 1.
        listPlayer.setOnPreparedListener(new PreparedForwarder(this, 0));
        listPlayer.setOnRenderingStartListener(new RenderingStartForwarder(this, listPlayer));

        listPlayer.setOnInfoListener(new PlayerInfoListener(this, listPlayer));
        listPlayer.setOnStateChangedListener(new PlayerStateListener(2, this));
        listPlayer.setOnErrorListener(new PlaybackErrorForwarder(this, listPlayer));
    }

    /**
     * An episode with no URL is skipped entirely. It gets no requestIds entry, so its page later
     * reads as not loaded.
     */
    public void addEpisode(EpisodeListData.DataBean.EpisodesBean bean, int i) {
        if (TextUtils.isEmpty(bean.getUrl())) {
            return;
        }
        requestIds.put(i, bean.getRequestId());

        listPlayer.addUrl(bean.getUrl(), bean.getRequestId());
    }

    /**
     * A move to a different page first tells the callback which index is being left. It then
     * pauses and clears the screen before switching.
     */
    public void onPageSelected(int position) {
        Log.i("CheckFunc", "onPageSelected (int) position " + position);
        if (position != currentIndex) {
            callback.onSeekComplete(currentIndex);
        }
        currentIndex = position;
        listPlayer.pause();
        listPlayer.clearScreen();
        if (TextUtils.isEmpty(requestIds.get(position))) {
            Log.i("onPageSelected===", "暂未请求到该视频");
        } else {
            // start is issued before moveTo unless the state is 3, so a page selected in that
            // state is switched without a start call.
            if (stateCallbackState != 3) {
                listPlayer.start();
            }
            listPlayer.moveTo(requestIds.get(position));
        }
        listPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);

        callback.onBufferingUpdate(position);

        currentIndex = position;
    }

    /**
     * Switches to a page on the given surface. The old playback is stopped and its surface
     * detached first. An unloaded page returns early with the player stopped and no surface
     * attached.
     */
    public void onPageSelected(int pos, Surface surface) {
        Log.i("CheckFunc", "onPageSelected (int, surface) position " + pos);
        if (pos != currentIndex) {
            callback.onSeekComplete(currentIndex);
        }
        // The previous index is kept for the neighbour comparison below, since currentIndex is set
        // here.
        int previousIndex = currentIndex;
        currentIndex = pos;
        listPlayer.pause();
        listPlayer.stop();
        listPlayer.clearScreen();
        listPlayer.setSurface(null);
        if (TextUtils.isEmpty(requestIds.get(pos))) {
            Log.i("onPageSelected===", "暂未请求到该视频");
            return;
        }
        listPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        // Page 0 always uses moveTo directly. Only a move forward by exactly one uses the
        // pre-render player: from 4 to 5 it does, while 4 to 3 or 4 to 7 use moveTo.
        if (pos == 0) {
            listPlayer.setSurface(surface);
            listPlayer.moveTo(requestIds.get(pos));
        } else if (Math.abs(pos - previousIndex) == 1) {
            if (previousIndex < pos) {
                // The pre-render player takes the surface and starts before the list player moves
                // on. This lets it show the already rendered next episode.
                IPlayer preRenderPlayer = listPlayer.getPreRenderPlayer();
                if (preRenderPlayer != null) {
                    preRenderPlayer.setSurface(surface);
                    preRenderPlayer.start();
                    listPlayer.setSurface(null);

                    // The pre-render player gets its own listeners, so its first frame, state,
                    // prepared and error events also reach this controller's callback.
                    preRenderPlayer.setOnRenderingStartListener(new RenderingStartForwarder(this, preRenderPlayer));
                    preRenderPlayer.setOnInfoListener(new PlayerInfoListener(this, preRenderPlayer));
                    preRenderPlayer.setOnStateChangedListener(new PlayerStateListener(2, this));
                    preRenderPlayer.setOnPreparedListener(new PreparedForwarder(this, 1));
                    preRenderPlayer.setOnErrorListener(new PlaybackErrorForwarder(this, preRenderPlayer));

                    listPlayer.moveToNextWithPrerendered();
                } else {
                    listPlayer.clearScreen();
                    listPlayer.setSurface(surface);
                    listPlayer.moveTo(requestIds.get(pos));
                }
            } else {
                listPlayer.setSurface(surface);
                listPlayer.moveTo(requestIds.get(pos));
            }
        } else {
            listPlayer.setSurface(surface);
            listPlayer.moveTo(requestIds.get(pos));
        }
        currentIndex = pos;
        // Every path that gets past the empty id check ends with start, unlike the int-only
        // overload.
        listPlayer.start();
    }

    /**
     * Works like the int-only onPageSelected, but when play is false it skips start and stops the
     * player after moveTo. The page is loaded but does not play.
     */
    public void selectPage(int pos, boolean play) {
        Log.i("CheckFunc", "onPageSelected (int) position " + pos);
        if (pos != currentIndex) {
            callback.onSeekComplete(currentIndex);
        }
        currentIndex = pos;
        listPlayer.pause();
        listPlayer.clearScreen();
        if (TextUtils.isEmpty(requestIds.get(pos))) {
            Log.i("onPageSelected===", "暂未请求到该视频");
        } else {
            if (stateCallbackState != 3 && play) {
                listPlayer.start();
            }
            listPlayer.moveTo(requestIds.get(pos));
        }
        listPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);

        callback.onBufferingUpdate(pos);

        currentIndex = pos;

        if (!play) {
            listPlayer.stop();
        }
    }

    public void togglePlayState() {
        Log.i("CheckFunc", "onPlayStateChange mCurrentPlayerState " + currentPlayerState + " moldPosition " + currentIndex + " mCurrentPlayerStateCallBack " + stateCallbackState);

        // Toggling is ignored until the state value reaches 2, and also when the current page has
        // no id.
        if (stateCallbackState < 2) {
            return;
        }

        if (TextUtils.isEmpty(requestIds.get(currentIndex))) {
            Log.i("onPlayStateChange===", "暂未请求到该视频");
            return;
        }

        // For example, starting from the initial value 0, the first toggle pauses and sets 4, and
        // the next one starts and sets 3.
        if (currentPlayerState == 4) {
            listPlayer.start();
            currentPlayerState = 3;
        } else {
            listPlayer.pause();
            currentPlayerState = 4;
        }
    }

    public void pausePlay() {
        listPlayer.pause();
    }

    /**
     * Resumes only when the current page has an id. pausePlay has no such check.
     */
    public void resumePlay() {
        if (TextUtils.isEmpty(requestIds.get(currentIndex))) {
            Log.i("resumePlay===", "暂未请求到该视频");
            return;
        }
        listPlayer.start();
    }

    /**
     * The target is recorded first and cleared only if the seek is issued. A target at or past the
     * end is moved back by 1000. For example, with a duration of 60000 a request of 60000 seeks to
     * 59000. With a duration of 500 a request of 600 becomes -400, fails the range check, and
     * stays recorded.
     */
    public void seekTo(int newPosition, long newPosTime) {
        seekPosition = newPosTime;
        seekIndex = newPosition;
        if (newPosTime >= listPlayer.getDuration()) {
            newPosTime -= 1000L;
        }
        if (newPosTime >= 0L && newPosTime <= listPlayer.getDuration()) {
            listPlayer.seekTo(newPosTime);
            seekPosition = 0;
            seekIndex = 0;
            Log.i("CheckFunc", "seek, seekTo " + newPosTime);
        } else {
            Log.w("CheckFunc", "seek, seekTo not valid: " + newPosTime);
        }
    }

    public void updateSurface(Surface s) {
        Log.i("CheckFunc", "setSurface surface " + s);
        // The old surface is detached before the new one is stored and attached.
        listPlayer.clearScreen();
        listPlayer.setSurface(null);
        surface = s;
        listPlayer.setSurface(s);
    }
}
