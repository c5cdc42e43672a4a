package com.ixvonia.sdk.utils

import java.io.PrintWriter
import java.io.StringWriter

/** Text forms of a throwable for logs. */
object ThrowableUtils {

    /** The whole stack trace of [throwable], its causes and suppressed ones included. */
    @JvmStatic
    fun getFullStackTrace(throwable: Throwable?): String {
        if (throwable == null) return ""
        val sw = StringWriter()
        PrintWriter(sw).use { throwable.printStackTrace(it) }
        return sw.toString()
    }
}
