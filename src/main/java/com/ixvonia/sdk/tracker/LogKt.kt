/*
 * Top-level log helpers that forward to String extensions. The debug, info and warn helpers drop
 * null messages, while logError passes null through.
 */
@file:JvmName("LogKt")

package com.ixvonia.sdk.tracker

fun logDebug(tag: String, msg: String?) {
    if (msg != null) {
        msg.logDebug(tag)
    }
}

fun logInfo(tag: String, msg: String?) {
    if (msg != null) {
        msg.logInfo(tag)
    }
}

fun logWarn(tag: String, msg: String?) {
    if (msg != null) {
        msg.logWarn(tag)
    }
}

fun logError(tag: String, msg: String?) {
    msg.logError(tag)
}
