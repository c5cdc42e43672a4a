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
}
