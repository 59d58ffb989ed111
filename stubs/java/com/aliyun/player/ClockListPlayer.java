// Stand-in for the video player SDK's list player engine (not served here). It decodes and draws
// nothing: it keeps the queued sources (url by uid) and the surface, and plays each source on a
// clock run by a Handler on the main looper (so Robolectric's looper drives it): prepared, rendering
// start, the position every TICK_MS through the info listener (InfoCode.CurrentPosition), and
// completion after DURATION_MS of play.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;

import java.util.Iterator;
import java.util.LinkedHashMap;

final class ClockListPlayer implements AliListPlayer {
    /** Every source plays this long. */
    static final long DURATION_MS = 60_000L;
    /** Position report interval. */
    static final long TICK_MS = 500L;

    static final int IDLE = 0, INITIALIZED = 1, PREPARED = 2, STARTED = 3, PAUSED = 4, STOPPED = 5,
            COMPLETION = 6, ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Token of the clock's own messages (prepare, ticks); listener calls are posted without it. */
    private final Object clock = new Object();
    private final LinkedHashMap<String, String> sources = new LinkedHashMap<>();
    private PlayerConfig config = new PlayerConfig();
    private Surface surface;
    private String currentUid;
    private int state = IDLE;
    private boolean prepared;
    private boolean rendered;
    /**
     * Set by moveTo()/start(), cleared by pause()/stop(): a source that finishes preparing then
     * plays, so a list player plays the source it moves to unless paused or stopped meanwhile.
     */
    private boolean playWhenReady;
    private long position;
    private float speed = 1f;

    private OnPreparedListener preparedListener;
    private OnRenderingStartListener renderingStartListener;
    private OnInfoListener infoListener;
    private OnStateChangedListener stateChangedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;

    @Override
    public void addUrl(String url, String uid) {
        sources.put(uid, url);
    }

    @Override
    public void moveTo(String uid) {
        if (uid == null || !sources.containsKey(uid)) {
            fail("no source queued for uid " + uid);
            return;
        }
        open(uid);
    }

    @Override
    public void moveToNextWithPrerendered() {
        Iterator<String> uids = sources.keySet().iterator();
        while (uids.hasNext()) {
            if (uids.next().equals(currentUid) && uids.hasNext()) {
                open(uids.next());
                return;
            }
        }
    }

    @Override
    public void clear() {
        handler.removeCallbacksAndMessages(clock);
        sources.clear();
        currentUid = null;
        prepared = false;
        position = 0;
        setState(IDLE);
    }

    @Override
    public IPlayer getPreRenderPlayer() {
        // Always null in this stub, so callers never get a pre-rendered next player; the SDK's
        // list player returns one when the next source is already rendered.
        return null;
    }

    /**
     * Preload scene and strategy calls are ignored here, whereas the SDK uses them to preload
     * upcoming sources.
     */
    @Override
    public void setPreloadScene(SceneType scene) {
    }

    @Override
    public void enablePreloadStrategy(StrategyType strategy, boolean enable) {
    }

    @Override
    public void setPreloadStrategy(StrategyType strategy, String params) {
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void start() {
        playWhenReady = true;
        if (currentUid == null) {
            return;
        }
        switch (state) {
            case PREPARED:
            case PAUSED:
                play();
                break;
            case COMPLETION:
                position = 0;
                play();
                break;
            case STOPPED:
            case ERROR:
                open(currentUid);
                break;
            default:
                // preparing (plays when prepared) or already playing
                break;
        }
    }

    @Override
    public void pause() {
        playWhenReady = false;
        if (state == STARTED) {
            handler.removeCallbacksAndMessages(clock);
            setState(PAUSED);
        }
    }

    @Override
    public void stop() {
        playWhenReady = false;
        if (currentUid != null && state != IDLE && state != STOPPED) {
            handler.removeCallbacksAndMessages(clock);
            setState(STOPPED);
        }
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        sources.clear();
        currentUid = null;
        surface = null;
        state = IDLE;
        preparedListener = null;
        renderingStartListener = null;
        infoListener = null;
        stateChangedListener = null;
        completionListener = null;
        errorListener = null;
    }

    @Override
    public void clearScreen() {
        // nothing is drawn on the surface
    }

    @Override
    public void seekTo(long positionMs) {
        if (!prepared) {
            return;
        }
        position = Math.max(0, Math.min(positionMs, DURATION_MS));
        reportPosition();
    }

    @Override
    public long getDuration() {
        // Every source reports the same fixed length once prepared, where the SDK reports the
        // media's own duration.
        return prepared ? DURATION_MS : 0;
    }

    @Override
    public void setSpeed(float speed) {
        if (speed > 0) {
            this.speed = speed;
        }
    }

    /**
     * Ignored here: nothing is drawn, while the SDK applies the mode to how the video fills the
     * view.
     */
    @Override
    public void setScaleMode(ScaleMode mode) {
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    private void open(String uid) {
        handler.removeCallbacksAndMessages(clock);
        currentUid = uid;
        playWhenReady = true;
        prepared = false;
        rendered = false;
        position = 0;
        setState(INITIALIZED);
        handler.postAtTime(this::onPreparedOnClock, clock, SystemClock.uptimeMillis());
    }

    private void onPreparedOnClock() {
        prepared = true;
        setState(PREPARED);
        handler.post(() -> {
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        });
        if (playWhenReady) {
            play();
        }
    }

    private void play() {
        setState(STARTED);
        if (!rendered) {
            rendered = true;
            handler.post(() -> {
                if (renderingStartListener != null) {
                    renderingStartListener.onRenderingStart();
                }
            });
        }
        handler.postAtTime(this::tick, clock, SystemClock.uptimeMillis() + TICK_MS);
    }

    private void tick() {
        position = Math.min(DURATION_MS, position + (long) (TICK_MS * speed));
        reportPosition();
        if (position >= DURATION_MS) {
            playWhenReady = false;
            setState(COMPLETION);
            handler.post(() -> {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            });
        } else {
            handler.postAtTime(this::tick, clock, SystemClock.uptimeMillis() + TICK_MS);
        }
    }

    private void reportPosition() {
        final InfoBean info = new InfoBean(InfoCode.CurrentPosition, position);
        handler.post(() -> {
            if (infoListener != null) {
                infoListener.onInfo(info);
            }
        });
    }

    private void fail(String message) {
        handler.removeCallbacksAndMessages(clock);
        setState(ERROR);
        final ErrorInfo error = new ErrorInfo(message);
        handler.post(() -> {
            if (errorListener != null) {
                errorListener.onError(error);
            }
        });
    }

    private void setState(final int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        handler.post(() -> {
            if (stateChangedListener != null) {
                stateChangedListener.onStateChanged(newState);
            }
        });
    }
}
