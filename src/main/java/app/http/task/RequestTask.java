/*
 * Runs shared background work for request tasks and turns each finished request into session state
 * on the main thread. A static pool is built once when the class loads and executes the workers.
 * Each worker posts a TASK_COMPLETE message whose payload is either a Throwable or the response
 * String. The handler reaches the session through the task's callback, clears initializing, sets
 * initFinished, logs a message and passes it to dispatchError, then runs the stored init callback
 * once and clears it. An instance must be a FetchTask whose callback is an SdkHolder, or the casts
 * fail.
 */
package app.http.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evsarel.sdk.duotsdk.model.ErrorType;
import com.evsarel.sdk.duotsdk.model.InitConfig;
import com.google.gson.Gson;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import duot.sdk.core.engine.SdkHolder;
import duot.sdk.core.engine.SdkSession;
import app.sdk.core.engine.report.FetchTask;
import app.sdk.core.engine.report.StreamUtils;
import app.webview.LogUtils;

public abstract class RequestTask<Params, Progress, Result> {
    /**
     * 核心线程数
     */
    private static final int CORE_POOL_SIZE;

    /**
     * 最大线程数
     */
    private static final int MAX_POOL_SIZE = 20;

    /**
     * 空闲线程存活时间：秒
     */
    private static final int KEEP_ALIVE = 3 * 60;
    /**
     * Package-private so RequestWorker can tag its completion message with it.
     */
    static final int TASK_COMPLETE = 100;
    private static final int UPDATE_PROGRESS = 200;
    public static final ThreadPoolExecutor executor;

    static {
        // The pool grows past the core size only once this 50-slot queue is full, and then only up
        // to 20 threads.
        BlockingQueue<Runnable> poolWorkQueue = new ArrayBlockingQueue<Runnable>(50);
        int corePoolSize = Runtime.getRuntime().availableProcessors();
        // A single-CPU device still gets 2 core threads; other counts are used as they are, e.g. 1
        // → 2, 4 → 4, 8 → 8.
        CORE_POOL_SIZE = corePoolSize == 1 ? 2 : corePoolSize;
        // When all 20 threads are busy and 50 tasks are queued, CallerRunsPolicy runs the new task
        // on the submitting thread, which may be the main thread. Threads above the core count
        // exit after 180 idle seconds.
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE,
                TimeUnit.SECONDS,
                poolWorkQueue,
                new ThreadPoolExecutor.CallerRunsPolicy()
        );
    }

    /**
     * Bound to the main looper, so handleMessage and all of its session writes run on the UI
     * thread, whichever pool thread sent the message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TASK_COMPLETE:
                    Object obj = msg.obj;
                    // Assumes this task is a FetchTask; any other subclass throws
                    // ClassCastException here, and the callback must also be an SdkHolder for the
                    // casts below.
                    StreamUtils.Callback resultListener = ((FetchTask) RequestTask.this).callback;
                    // With no callback the result is dropped and the session is left untouched.
                    if (resultListener != null) {
                        if (obj instanceof Throwable) {
                            Throwable error = (Throwable) obj;
                            SdkSession session = ((SdkHolder) resultListener).session;
                            session.initializing = false;
                            session.initFinished = true;
                            StringBuilder builder = new StringBuilder("\u521d\u59cb\u5316\u8bf7\u6c42\u5931\u8d25");
                            if (error != null) {
                                builder.append(", error msg : ");
                                builder.append(LogUtils.stackTraceToString(error));
                            }
                            // The same text is logged and passed to dispatchError, so both carry
                            // the full stack trace.
                            LogUtils.logLongMessage(builder.toString());
                            session.dispatchError(ErrorType.TYPE_INIT_FAILED.code, builder.toString());
                            dtsdk.dtsdk.core.dtsdk.Callback initCallback = session.initCallback;
                            if (initCallback != null) {
                                initCallback.run();
                                session.initCallback = null;
                            }
                        } else {
                            String response = (String) obj;
                            SdkSession session = ((SdkHolder) resultListener).session;
                            LogUtils.logLongMessage(response);
                            InitConfig config;
                            try {
                                // Only the answer's code is read from the parsed config.
                                config = new Gson().fromJson(response, InitConfig.class);
                            } catch (Exception e) {
                                // A parse failure returns early, so unlike the other branches it
                                // leaves session.initCallback neither run nor cleared.
                                e.printStackTrace();
                                String errorMsg = LogUtils.stackTraceToString(e);
                                session.initializing = false;
                                session.initFinished = true;
                                LogUtils.logLongMessage("\u670d\u52a1\u5668\u914d\u7f6e\u89e3\u6790\u5f02\u5e38, errorMsg : \r\n"
                                        .concat(errorMsg));
                                session.dispatchError(ErrorType.TYPE_INIT_FAILED.code,
                                        "\u670d\u52a1\u5668\u914d\u7f6e\u89e3\u6790\u5f02\u5e38, errorMsg : \r\n".concat(errorMsg));
                                return;
                            }
                            // Gson returns null for an empty response, which lands here along with
                            // any code other than "0". For example, code "1" or a missing code
                            // take this branch, and only "0" reaches the else.
                            if (config == null || !"0".equals(config.code)) {
                                session.initializing = false;
                                session.initFinished = true;
                                LogUtils.logLongMessage("\u521d\u59cb\u5316\u8bf7\u6c42\u670d\u52a1\u7aef\u8fd4\u56de\u5931\u8d25");
                                session.dispatchError(ErrorType.TYPE_INIT_FAILED.code,
                                        "\u521d\u59cb\u5316\u8bf7\u6c42\u670d\u52a1\u7aef\u8fd4\u56de\u5931\u8d25");
                            } else {
                                session.initializing = false;
                                session.initFinished = true;
                                LogUtils.logLongMessage("\u521d\u59cb\u5316\u8bf7\u6c42\uff0c\u670d\u52a1\u7aef\u914d\u7f6e\u4e3a\u7a7a");
                                session.dispatchError(ErrorType.TYPE_INIT_FAILED.code,
                                        "\u521d\u59cb\u5316\u8bf7\u6c42\uff0c\u670d\u52a1\u7aef\u914d\u7f6e\u4e3a\u7a7a");
                            }
                            // Run once and then nulled, so a later completion for the same session
                            // does not call it again.
                            dtsdk.dtsdk.core.dtsdk.Callback initCallback = session.initCallback;
                            if (initCallback != null) {
                                initCallback.run();
                                session.initCallback = null;
                            }
                        }
                    }
                    break;
                case UPDATE_PROGRESS:
                    Object[] values = (Object[]) msg.obj;
                    break;
            }
        }
    };
}
