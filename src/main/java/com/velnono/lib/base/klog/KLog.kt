/*
 * Logcat wrapper that prefixes each message with the calling frame as "[ (File.java:line)#method ]
 * " and routes it by level. Levels V to A go through GeneralUtils.logByLevel in 4000-char chunks.
 * JSON and XML pretty-print the message and log it line by line with "║ " between two
 * ViewStyler.printLine calls; any other level logs nothing. The format argument is used as the
 * tag, falling back to the caller's file name.
 */
package com.velnono.lib.base.klog

import android.text.TextUtils
import android.util.Log
import com.alipay.sdk.m.helper.ViewStyler
import com.alipay.sdk.m.util.GeneralUtils
import java.io.StringReader
import java.io.StringWriter
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object KLog {
    val NEW_LINE: String = System.getProperty("line.separator")
    /**
     * JSON缩进
     */
    const val JSON_INDENT: Int = 4
    /**
     * 获取原始调用栈本身
     */
    const val STACK_INDEX: Int = 5
    /**
     * 显示log TAG
     */
    const val SHOW_TAG: Boolean = true
    /**
     * 设置是否显示log
     */
    const val IS_SHOW_LOG: Boolean = true

    const val NULL_OBJECT_MESSAGE: String = "Log with null object"
    const val PARAM = "Param"
    const val NULL = "null"
    const val DEFAULT_TAG = "KLog"
    const val SUFFIX = ".java"

    // 定义log等级
    const val V: Int = 0x1
    const val D: Int = 0x2
    const val I: Int = 0x3
    const val W: Int = 0x4
    const val E: Int = 0x5
    const val A: Int = 0x6
    const val JSON = 0x7
    const val XML = 0x8

    @JvmStatic
    fun debug(format: String?, vararg args: Any?) {
        log(D, format, *args)
    }

    @JvmStatic
    fun error(tag: String, vararg args: Any?) {
        log(E, tag, *args)
    }

    fun log(stackLevel: Int, format: String?, vararg args: Any?) {
        if (!IS_SHOW_LOG) return
        // Frame STACK_INDEX is taken as the caller, which holds only for a fixed number of frames
        // between the caller and here; a different call path reports a different frame.
        val element = Thread.currentThread().stackTrace[STACK_INDEX]
        var className = element.className
        val classNameInfo: Array<String> =
            className.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        // For "com.a.Foo$Bar" the dot split gives "Foo$Bar.java", and the $ split then reduces it
        // to "Foo.java".
        if (classNameInfo.size > 0) {
            className = classNameInfo[classNameInfo.size - 1] + SUFFIX
        }
        if (className.contains("$")) {
            className = className.split("\\$".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0] + SUFFIX
        }
        val methodName: String = element.methodName
        var lineNumber: Int = element.lineNumber

        // Frames without line info report a negative number, shown here as 0.
        if (lineNumber < 0) {
            lineNumber = 0
        }
        // SHOW_TAG is a constant true, so a null format falls back to the class name and an empty
        // one becomes "KLog".
        var tag: String? = if (format != null) format else className
        tag = if (SHOW_TAG && TextUtils.isEmpty(tag)) {
            DEFAULT_TAG
        } else if (!SHOW_TAG) {
            null
        } else {
            tag
        }
        // Several arguments become one "Param[i] = value" line each, so a tag plus message plus
        // exception logs two Param lines; a single argument is logged as its text, and passing
        // none makes args[0] throw.
        val msg = if (args.size > 1) {
            val objectsString = StringBuilder("\n")
            for (i in args.indices) {
                val `object` = args[i]
                objectsString
                    .append(PARAM)
                    .append("[")
                    .append(i)
                    .append("] = ")
                    .append(`object`?.toString() ?: NULL)
                    .append("\n")
            }
            objectsString.toString()
        } else args[0]?.toString() ?: NULL
        val headString = "[ ($className:$lineNumber)#$methodName ] "
        if (stackLevel == V || stackLevel == D || stackLevel == I || stackLevel == W || stackLevel == E || stackLevel == A) {
            val text = headString + msg
            val len = text.length
            // A 9500-char text gives two full 4000-char chunks and a 1500-char tail; at exactly
            // 8000 chars the tail is an empty string, which is still logged.
            val countOfSub = len / 4000
            if (countOfSub > 0) {
                var index = 0
                for (i in 0 until countOfSub) {
                    val sub = text.substring(index, index + 4000)
                    GeneralUtils.logByLevel(stackLevel, tag, sub)
                    index += 4000
                }
                GeneralUtils.logByLevel(stackLevel, tag, text.substring(index, len))
            } else {
                GeneralUtils.logByLevel(stackLevel, tag, text)
            }
        } else if (stackLevel == JSON) {
            var message: String?
            try {
                // Only text starting with { or [ is reindented by 4; leading spaces or malformed
                // JSON leave the message unchanged.
                message = if (msg!!.startsWith("{")) {
                    JSONObject(msg).toString(JSON_INDENT)
                } else if (msg.startsWith("[")) {
                    JSONArray(msg).toString(JSON_INDENT)
                } else {
                    msg
                }
            } catch (e: JSONException) {
                message = msg
            }
            ViewStyler.printLine(tag, true)
            val jsonContent = headString + NEW_LINE + message
            val lines: Array<String> =
                jsonContent.split(NEW_LINE).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            for (line: String? in lines) {
                Log.d(tag, "║ $line")
            }
            ViewStyler.printLine(tag!!, false)
        } else if (stackLevel == XML) {
            var xmlContent: String
            try {
                val xmlInput =
                    StreamSource(StringReader(msg!!))
                val xmlOutput = StreamResult(StringWriter())
                val transformerFactory = TransformerFactory.newInstance()
                try {
                    transformerFactory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "")
                    transformerFactory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "")
                } catch (ignored: IllegalArgumentException) {
                    // 实现不支持这些属性时照常格式化
                }
                val transformer =
                    transformerFactory.newTransformer()
                transformer.setOutputProperty(OutputKeys.INDENT, "yes")
                // Sets 2 spaces per nesting level on transformers that honour this property.
                transformer.setOutputProperty(
                    "{http://xml.apache.org/xslt}indent-amount",
                    "2"
                )
                transformer.transform(xmlInput, xmlOutput)
                // Puts a line break after the first '>', which ends the XML declaration when the
                // transformer writes it on the same line as the root.
                xmlContent = xmlOutput.writer.toString().replaceFirst(">".toRegex(), ">\n")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Any parse or transform failure logs the raw message instead.
                xmlContent = msg
            }
            // The header is joined with "\n" but lines are split on NEW_LINE, so the header gets
            // its own line only where the two match.
            xmlContent = headString + "\n" + xmlContent
            ViewStyler.printLine(tag, true)
            val xmlLines: Array<String> =
                xmlContent.split(NEW_LINE).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            for (line: String? in xmlLines) {
                // Whitespace-only lines left over from the indenting are skipped rather than
                // logged.
                if (TextUtils.isEmpty(line) || line == "\n" || line == "\t") {
                    continue
                }
                if (line!!.trim { it <= ' ' }.isEmpty()) {
                    continue
                }
                Log.d(tag, "║ $line")
            }
            ViewStyler.printLine(tag, false)
        }
    }
}
