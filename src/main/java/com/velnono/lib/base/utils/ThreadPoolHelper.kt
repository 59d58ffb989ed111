/*
 * Lazily builds one shared scheduled thread pool and submits tasks to it, replacing the pool when
 * its queue length reaches the maximum pool size or it has been shut down.
 */
package com.velnono.lib.base.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * 核心线程数: cpu * 2, 但至少8条
 * 默认永远不回收线程
 */
object ThreadPoolHelper {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var executor: ScheduledThreadPoolExecutor? = null

    fun getExecutor(): ScheduledThreadPoolExecutor {
        if (executor == null) { //线程池核心数量：CPU核心数* 2
            // The core size is twice the CPU count but at least 8: 2 CPUs give 8, 6 CPUs give 12.
            val corePoolSize = Math.max(
                8,
                Runtime.getRuntime().availableProcessors() * 2
            )
            executor = ScheduledThreadPoolExecutor(
                corePoolSize,
                NamedThreadFactory()
            )
        }
        return executor!!
    }

    fun execute(runnable: Runnable) {
        if (getExecutor().queue.size == getExecutor().maximumPoolSize || getExecutor().isShutdown) {
            Log.e(
                "线程工具类",
                "线程池爆满警告，请查看是否开启了过多的耗时线程",
                RuntimeException("线程池爆满警告，请查看是否开启了过多的耗时线程")
            )
            // Clearing the field makes the next getExecutor call build a new pool.
            executor = null
        }
        getExecutor().submit(runnable)
    }
}
