/*
 * Writes throwable stack traces to a size-limited log file and also serves as a Gson object
 * constructor that yields empty LinkedHashMaps. logThrowable turns the throwable into one string
 * for writeLogLines. writeLogLines writes nothing while logFileName or logPrefix is empty, and all
 * three path fields start empty. Both writers are synchronized on this object, so entries do not
 * interleave.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.alipay.sdk.m.logfile

import com.alipay.sdk.m.util.TimeFormatter
import com.google.gson.internal.ObjectConstructor
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.sync.Mutex

object FileLogger : ObjectConstructor<Any> {
    internal val unlockFailToken: Symbol = Symbol("UNLOCK_FAIL")
    internal val lockedToken: Symbol = Symbol("LOCKED")
    internal val unlockedToken: Symbol = Symbol("UNLOCKED")
    val lockedMutex = Mutex(true)
    val unlockedMutex = Mutex(false)
    var lastIndex = -1
    var logPrefix = ""
    var logFileName = ""
    var logDirectory = ""
    /**
     * A null throwable still produces an entry: the empty buffer's text is the only line, so the
     * file gets the prefix followed by ", " and a newline.
     */
    @Synchronized
    fun logThrowable(paramThrowable: Throwable?) {
        val stringBuffer = StringBuffer("")
        val logLines = ArrayList<String>()
        if (paramThrowable != null) {
            val stringWriter = StringWriter()
            // The whole trace, including any causes, lands in one string with its own embedded
            // newlines, so one entry can span many file lines.
            paramThrowable.printStackTrace(PrintWriter(stringWriter))
            logLines.add(stringWriter.toString())
        } else {
            logLines.add(stringBuffer.toString())
        }
        writeLogLines(logLines)
    }

    /**
     * Returns the incoming exception when the handler succeeds. A handler failure is added as
     * suppressed to that exception, unless it is null or already has that failure as its cause;
     * then a new UndeliveredElementException wraps the failure instead.
     */
    internal fun invokeUndeliveredHandler(
        handler: (Any?) -> Unit,
        element: Any?,
        exception: UndeliveredElementException?
    ): UndeliveredElementException? {
        return try {
            handler(element)
            exception
        } catch (ex: Throwable) {
            if (exception != null && exception.cause !== ex) {
                exception.addSuppressed(ex)
                exception
            } else UndeliveredElementException("Exception in undelivered element handler for $element", ex)
        }
    }

    @Synchronized
    fun writeLogLines(lines: ArrayList<String>) {
        if (TimeFormatter.isEmpty(logFileName) || TimeFormatter.isEmpty(logPrefix)) {
            return
        }

        val sb = StringBuffer()
        sb.append(logPrefix)
        for (line in lines) {
            sb.append(", $line")
        }

        sb.append("\n")
        try {
            val dir = File(logDirectory)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val file = File(logDirectory, logFileName)
            if (!file.exists()) {
                file.createNewFile()
            }

            val length = file.length()
            // Existing bytes plus the entry's character count pick the mode: 51000 bytes on disk
            // plus a 300-char entry gives 51300 > 51200, so the file is truncated to just the new
            // entry.
            val writer = if (51200L >= (sb.length + length)) {
                FileWriter(file, true)  // 追加写
            } else {
                FileWriter(file)  // 覆盖写
            }

            writer.write(sb.toString())
            writer.flush()
            writer.close()
        } catch (e: Exception) {
            // 这里吞掉
        }
    }

    override fun construct(): Any {
        return LinkedHashMap<Any, Any>()
    }
}
