package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.tracker.log.LogLevel

object TagLogger {
    /**
     * Lets Java call TagLogger.log directly. The class's simple name becomes the log tag.
     */
    @JvmStatic
    fun log(clazz: Class<*>, tag: String, level: LogLevel, msg: String) {
        log(level, clazz.simpleName, msg)
    }

    /** The class's simple name becomes the tag. */
    @JvmStatic
    fun log(clazz: Class<*>, level: LogLevel, msg: String) {
        log(level, clazz.simpleName, msg)
    }

    /** The tag is given as is. */
    @JvmStatic
    fun log(tag: String, level: LogLevel, msg: String) {
        log(level, tag, msg)
    }
}
