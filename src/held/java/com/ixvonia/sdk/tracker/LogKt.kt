@file:JvmName("LogKt")

package com.ixvonia.sdk.tracker

/**
 * A null msg is dropped here; logError below forwards null unchanged.
 */
fun logDebug(tag: String, msg: String?) {
    if (msg != null) {
        TrackLog.logDebug(msg, tag)
    }
}

fun logInfo(tag: String, msg: String?) {
    if (msg != null) {
        TrackLog.logInfo(msg, tag)
    }
}

fun logWarn(tag: String, msg: String?) {
    if (msg != null) {
        TrackLog.logWarn(msg, tag)
    }
}

fun logError(tag: String, msg: String?) {
    TrackLog.logError(msg, tag)
}
