package com.zalvaro.jmm.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evsarel.sdk.duotsdk.config.SdkConfig;
import com.zalvaro.jmm.JobTestSupport;
import com.zalvaro.jmm.adsdk.AdSdkManager;
import com.zalvaro.jmm.stub.server.ReportServer;

import java.time.Duration;

import app.sdk.core.engine.report.ActivationTracker;
import duot.sdk.core.engine.SdkSession;

import org.junit.After;
import org.junit.Before;

/**
 * What the ad tests share: the report host's stand-in (jmm.ad.host), a fresh ad engine per test (its
 * state is process-wide), and the account ids that let the engine start.
 */
public abstract class AdTestSupport extends JobTestSupport {

    protected static ReportServer reports;

    @Before
    public void freshEngine() {
        if (reports == null) {
            reports = ReportServer.start();
        }
        System.setProperty("jmm.ad.host", reports.baseUrl());
        resetEngine();
    }

    @After
    public void dropAccount() {
        System.clearProperty("jmm.ad.appId");
        System.clearProperty("jmm.ad.cpId");
        System.clearProperty("jmm.ad.channel");
        SdkConfig.debug = false;
        resetEngine();
    }

    /** Gives the engine its account ids, so that it starts and sends its report. */
    protected static void useAccount() {
        System.setProperty("jmm.ad.appId", "app-7");
        System.setProperty("jmm.ad.cpId", "cp-3");
        System.setProperty("jmm.ad.channel", "test-channel");
    }

    protected static SdkSession session() {
        return SdkSession.Holder.DTEngineObject.instance;
    }

    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void resetEngine() {
        AdSdkManager.instance = null;
        SdkSession s = session();
        synchronized (s.lock) {
            s.started = s.ready = s.failed = s.initializing = s.initFinished = false;
            s.initCallback = null;
            s.eventQueue = null;
            s.tracker = null;
            s.eventReporter = null;
        }
        ActivationTracker.props = null;
    }
}
