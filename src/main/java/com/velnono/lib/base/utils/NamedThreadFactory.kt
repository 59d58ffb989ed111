/*
 * Creates non-daemon pool threads named with a fixed prefix plus the current time in milliseconds.
 */
package com.velnono.lib.base.utils

import java.util.concurrent.ThreadFactory

/**
 * 简单粗暴地用线程池
 * 统一管理线程池内的线程工厂类
 */
internal class NamedThreadFactory : ThreadFactory {
   override fun newThread(runnable: Runnable): Thread {
       // Threads created within the same millisecond get identical names.
       val t = Thread(runnable, namePrefix + System.currentTimeMillis())
       t.isDaemon = daemon
       return t
   }

   /**
    * 命名具有特定前缀的每个线程。
    * 使用System.currentTimeMillis（）来获取唯一的线程名。
    */
   private val namePrefix = "InPoolThread-"

   /**
    * 由此工厂创建的任何新线程都将在此守护进程上设置，
    * 线程状态。默认为“false”。
    */
   private val daemon = false
}
