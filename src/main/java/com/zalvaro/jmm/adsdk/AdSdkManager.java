/*
 * Starts the ad SDK once per process. It fills the shared session with the application, ids from
 * system properties and a client id that is persisted or newly generated. It then configures the
 * event upload queue and reloads the events cached on disk. If validation fails, it marks the
 * start as failed. Otherwise it queues the init, new-user and activation events and posts an init
 * request to the shared executor. The session's ready and failed flags guard the setup. The
 * manager's initialized flag and the SDK config flag are set at the end on every non-early path.
 */
package com.zalvaro.jmm.adsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.evsarel.sdk.duotsdk.DuotAds;
import com.evsarel.sdk.duotsdk.model.DuotAdEventOperationType;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import duot.sdk.core.engine.EventQueue;
import duot.sdk.core.engine.PrefCache;
import duot.sdk.core.engine.SdkHolder;
import duot.sdk.core.engine.SdkSession;
import duot.sdk.core.engine.TypeHolder;
import app.sdk.core.engine.report.ActivationTracker;
import app.sdk.core.engine.report.EventReporter;
import app.sdk.core.engine.report.FetchTask;
import duot.sdk.core.engine.report.RequestLock;
import app.http.task.RequestTask;
import app.http.task.RequestWorker;
import app.webview.LogUtils;
import app.webview.ReflectUtils;
import app.webview.WebViewDataDirectory;

/**
 * Duot广告
 */
public final class AdSdkManager {
    /**
     * Set at the end of init even when the session start failed, so this manager never retries a
     * start.
     */
    public boolean initialized = false;
    public static AdSdkManager instance;

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static AdSdkManager getInstance() {
        if (null == instance) {
            instance = new AdSdkManager();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public final void init(Activity activity) {
        if (initialized) {
            return;
        }

        // A null application here makes the code below try the hidden framework lookups.
        Application application = activity.getApplication();

        SdkSession session = SdkSession.Holder.DTEngineObject.instance;

        // 检查是否已经启动或初始化失败
        boolean isStarted = session.ready || session.failed;
        if (!isStarted) {
            // 记录启动信息
            LogUtils.logLongMessage("初始化方法调用");

            // ready goes true before validation, so a call made during setup treats the session as
            // started; the check further down can turn it back to false.
            session.started = true;
            session.ready = true;

            session.application = application;
            // The account's ids: system properties jmm.ad.appId, jmm.ad.cpId, jmm.ad.channel (blank unless set).
            session.appId = System.getProperty("jmm.ad.appId", "");
            session.cpId = System.getProperty("jmm.ad.cpId", "");
            session.channelName = System.getProperty("jmm.ad.channel", "");
            session.eventQueue = new EventQueue();

            // 尝试获取应用程序上下文
            if (null == application) {
                // Reflective fallbacks on hidden framework methods; the second is tried only when
                // the first yields null.
                application = (Application) ReflectUtils.invokeHidden(
                        "android.app.ActivityThread", "currentApplication", new Class[0]);
            }

            if (null == application) {
                application = (Application) ReflectUtils.invokeHidden(
                        "android.app.AppGlobals", "getInitialApplication", new Class[0]);
            }

            if (null == application) {
                LogUtils.logLongMessage("");
            }

            if (null != application) {
                // The data-directory setup runs only on API 28 and above.
                if (Build.VERSION.SDK_INT >= 28) {
                    WebViewDataDirectory.setupDataDirectory(application);
                }

                // 获取设备信息
                File idFile = new File(application.getExternalFilesDir(".device_info"), "deviceId");
                String deviceId = null;
                if (idFile.exists()) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                            new FileInputStream(idFile), "utf-8"))) {
                        deviceId = reader.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // 生成设备ID
                if (TextUtils.isEmpty(deviceId)) {
                    // The ABIs are joined with no separator; arm64-v8a (9 chars) plus armeabi-v7a
                    // (11 chars) gives a length of 20, which contributes the digit 0.
                    String supportedAbis;
                    try {
                        supportedAbis = "";
                        for (String abi : Build.SUPPORTED_ABIS) {
                            supportedAbis = supportedAbis + abi;
                        }
                    } catch (Exception e) {
                        supportedAbis = "";
                    }

                    // One digit per build field, in a fixed order: that field's length mod 10. For
                    // example, BRAND "google" (6 chars) adds 6. A null field is skipped, which
                    // shortens the string.
                    StringBuilder builder = new StringBuilder();
                    if (Build.BOARD != null) {
                        builder.append(Build.BOARD.length() % 10);
                    }
                    if (Build.BRAND != null) {
                        builder.append(Build.BRAND.length() % 10);
                    }
                    if (supportedAbis != null) {
                        builder.append(supportedAbis.length() % 10);
                    }
                    if (Build.DEVICE != null) {
                        builder.append(Build.DEVICE.length() % 10);
                    }
                    if (Build.MANUFACTURER != null) {
                        builder.append(Build.MANUFACTURER.length() % 10);
                    }
                    if (Build.MODEL != null) {
                        builder.append(Build.MODEL.length() % 10);
                    }
                    if (Build.PRODUCT != null) {
                            builder.append(Build.PRODUCT.length() % 10);
                    }

                    String serial;
                    try {
                        // Any exception while reading SERIAL, such as a missing field or a null
                        // value, falls into the catch, which uses the current time in
                        // milliseconds.
                        Field serialField = Build.class.getField("SERIAL");
                        serial = serialField.get(null).toString();
                        // Recent Android answers Build.UNKNOWN here for every device; the install time stands in.
                        if (Build.UNKNOWN.equals(serial)) {
                            serial = "" + Calendar.getInstance().getTimeInMillis();
                        }

                        // Each half of the UUID is an int hashCode widened to long with its sign
                        // extended, so a hash of 5 gives the half 0x0000000000000005. With a
                        // time-based serial the result differs on each generation, so only the
                        // saved file keeps the id stable across launches.
                        deviceId = new UUID(builder.toString().hashCode(),
                                serial.hashCode()).toString();
                    } catch (Exception e) {
                        serial = "" + Calendar.getInstance().getTimeInMillis();

                        deviceId = new UUID(builder.toString().hashCode(),
                                serial.hashCode()).toString();
                    }

                    String finalDeviceId = deviceId;
                    // The write runs on its own thread so init does not wait on disk; the id is
                    // used in memory at once. If the write fails, the next launch generates
                    // another id.
                    new Thread(() -> {
                        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                                new FileOutputStream(idFile), "utf-8"))) {
                            writer.write(finalDeviceId);
                            writer.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }).start();
                }

                session.clientId = deviceId;

                // 获取配置的事件上传策略
                PrefCache cache = new PrefCache(application);
                EventQueue eventQueue = session.eventQueue;

                // 获取用户配置
                int uploadCount = (Integer) PrefCache.getValue(-1, "sig_up_count", cache.overrides);
                if (uploadCount == -1) {
                    uploadCount = (Integer) PrefCache.getValue(-1, "sig_up_count", cache.defaults);
                }

                // 获取用户配置
                long uploadIntervalMs = (Long) PrefCache.getValue(-1L, "up_loop_time", cache.overrides);
                if (uploadIntervalMs == -1L) {
                    uploadIntervalMs = (Long) PrefCache.getValue(-1L, "up_loop_time", cache.defaults);
                }

                // Only positive values replace the queue's current settings; 0 or -1 keep whatever
                // the queue already had.
                if (uploadCount > 0) {
                    eventQueue.uploadCount = uploadCount;
                }
                if (uploadIntervalMs > 0) {
                    eventQueue.uploadIntervalMs = uploadIntervalMs;
                }

                // Integer division logs whole seconds: 90500 ms logs 90, and -1 logs 0.
                LogUtils.logLongMessage("日志上传时间间隔 ： " + (uploadIntervalMs / 1000L));

                // 加载未上传完成的日志
                eventQueue.context = application;

                // All lines of the cache file are joined without newlines and parsed as a JSON
                // list of string maps. Null entries are skipped. A parse or IO error is only
                // logged, and the maps offered before the error stay in the queue.
                synchronized (eventQueue) {
                    File file = eventQueue.cacheFile();
                    if (null != file && file.exists()) {
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                                new FileInputStream(file), "utf-8"))) {
                            StringBuilder buffer = new StringBuilder();
                            String line = "";
                            while ((line = reader.readLine()) != null) {
                                buffer.append(line);
                            }

                            Gson gson = new Gson();
                            List<Map<String, String>> list = gson.fromJson(buffer.toString(),
                                    new TypeHolder().type);
                            if (null != list) {
                                for (Map<String, String> item : list) {
                                    if (null == item) {
                                        continue;
                                    }

                                    eventQueue.pending.offer(item);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.logLongMessage("");
                        }
                    }
                }
            }

            // The application, cpId, appId, channelName and clientId must all be non-empty.
            // clientId is assigned only inside the application branch above.
            boolean validStart = true;
            if (null == session.application || TextUtils.isEmpty(session.cpId)
                    || TextUtils.isEmpty(session.appId)
                    || TextUtils.isEmpty(session.channelName)
                    || TextUtils.isEmpty(session.clientId)) {
                validStart = false;
            }

            if (!validStart) {
                // ready false with failed true makes the started check above skip every later
                // start in this process.
                session.ready = false;
                session.failed = true;
                session.reportResult(DuotAdEventOperationType.TYPE_INIT_FAILED.typeName, "app,cpid,appid,channelName,clientId中有空值，无法初始化");
            } else {
                session.ready = true;

                // 已经初始化 则上报sdkInit
                if (null == session.tracker) {
                    session.tracker = new ActivationTracker(session.application, session.cpId,
                            session.appId, session.channelName, session.clientId);
                }

                // A user counts as new when the tracker's props are empty or the stored flag reads
                // "true"; after the events below are queued, the flag is stored as "false".
                boolean isNewUser = "true".equalsIgnoreCase(!ActivationTracker.props.isEmpty()
                        ? ActivationTracker.props.getProperty("", "true") : "true");
                // A returning user who is not on the first activation of the day gets only a
                // TYPE_INIT result report. In every other case, events are queued and the state
                // file is rewritten.
                if (!isNewUser && !"true".equalsIgnoreCase(ActivationTracker.isFirstActivationToday())) {
                    session.reportResult(DuotAdEventOperationType.TYPE_INIT.typeName, null);
                } else {
                    boolean isFirstActivation = "true".equalsIgnoreCase(ActivationTracker.isFirstActivationToday());

                    if (null == session.eventReporter) {
                        session.eventReporter = new EventReporter(session.application,
                                session.cpId, session.appId, session.channelName, "0",
                                session.clientId);
                    }

                    // TYPE_INIT is always sent. TYPE_NEW_USR is added for a new user and
                    // TYPE_ACT_USR for the first activation today, so a new user on their first
                    // day queues three events.
                    List<String> operationTypes = new ArrayList<>();
                    operationTypes.add(DuotAdEventOperationType.TYPE_INIT.typeName);
                    if (isNewUser) {
                        operationTypes.add(DuotAdEventOperationType.TYPE_NEW_USR.typeName);
                    }
                    if (isFirstActivation) {
                        operationTypes.add(DuotAdEventOperationType.TYPE_ACT_USR.typeName);
                    }

                    EventReporter reporter = session.eventReporter;
                    // The locks are taken in this order: reporter, then queue. Each event map
                    // comes from reporter.toMap() with its operation type, and all events share
                    // one operationTime.
                    synchronized (reporter) {
                        List<Map<String, String>> params = new ArrayList<>();
                        SimpleDateFormat timeFormat = EventReporter.timeFormat;
                        String operationTime = timeFormat.format(new Date());

                        for (String operationType : operationTypes) {
                            Map<String, String> param = reporter.toMap();
                            if (!TextUtils.isEmpty(reporter.appAdId)) {
                                param.put("", reporter.appAdId);
                            }
                            param.put("operationType", operationType);
                            param.put("operationTime", operationTime);
                            params.add(param);
                        }

                        // 事件加入上传队列
                        SdkSession current = SdkSession.Holder.DTEngineObject.instance;
                        if (null != current) {
                            EventQueue queue = current.eventQueue;
                            if (null != queue) {
                                synchronized (queue) {
                                    for (Map<String, String> param : params) {
                                        queue.pending.offer(param);
                                    }
                                }
                            }
                        }
                    }

                    // 保存上报状态
                    File stateFile = new File(session.tracker.context.getCacheDir(), session.tracker.fileName);
                    try (FileOutputStream stream = new FileOutputStream(stateFile)) {
                        if (isNewUser) {
                            ActivationTracker.props.put("", "false");
                        }
                        if (isFirstActivation) {
                            ActivationTracker.props.put("actDate",
                                    new SimpleDateFormat("yyyyMMdd").format(new Date()));
                        }
                        ActivationTracker.props.store(stream, "duot_sdk_own");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ActivationTracker tracker = session.tracker;
                SdkHolder holder = new SdkHolder(session);
                androidx.activity.result.a requestParams = null;
                // After the validProviderIdsCon entry is added the map is never empty, so
                // requestParams is always built before the request.
                synchronized (tracker) {
                    HashMap sessionInfo = tracker.toMap();

                    String idStr = ActivationTracker.collectClassIds();
                    sessionInfo.put("validProviderIdsCon", idStr);
                    if (!sessionInfo.isEmpty()) {
                        requestParams = new androidx.activity.result.a(9, sessionInfo);
                    }

                    synchronized (RequestLock.class) {
                        // The report host: the system property jmm.ad.host points it at another server.
                        String url = System.getProperty("jmm.ad.host", "https://www.youlianghz.com:7000/") + "sdk_biz/v1/sdkInit";
                        FetchTask fetchTask = new FetchTask(url, holder, requestParams);
                        Void[] voids = new Void[0];
                        // The request runs on the executor, and init returns without waiting for
                        // its result.
                        RequestTask.executor.execute(new RequestWorker(fetchTask, voids));
                    }
                }
            }
        }

        // This is set whether the start succeeded, failed or happened earlier, so the config
        // reports initialized after any init call that gets past the first check.
        DuotAds.Config config = DuotAds.config;
        config.initialized = true;

        initialized = true;
    }
}
