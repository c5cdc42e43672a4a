package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.tracker.log.LogLevel

object ClassLogger {
    /**
     * 以类名为TAG输出日志
     */
    @JvmStatic
    fun logForClass(
        c: Class<*>,
        description: String,
        level: LogLevel,
        message: String?
    ) {
        // The tag is the class's simple name, e.g. "ClassLogger".
        val eventTag = c.simpleName
        TrackerLog.logSimple(level, eventTag, message)
    }

    /** INFO with the text built by [message], tagged with the class's simple name. */
    fun i(c: Class<*>, message: () -> String) = TrackerLog.i(c.simpleName, message)

    /** ERROR with the text built by [message] and the failure [ex], if any, tagged with the class's simple name. */
    fun e(c: Class<*>, ex: Throwable? = null, message: () -> String) = TrackerLog.e(c.simpleName, ex, message)
}
