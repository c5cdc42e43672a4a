package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog

/**
 * Finishes a log line the profile handlers start: appends the last value (null as "null") to the
 * builder and writes it at info level under tag.
 */
object SimLogHelper {
    fun logDetail(message: StringBuilder, value: String?, log: ULog, tag: String) {
        log.i(tag, message.append(value).toString())
    }
}
