/*
 * Funnels every logging helper into one log call, which prefixes the message with the current
 * thread ("[MainThread] " or "[name] ") and, for the coroutine variants, a "[Coroutine:…] " tag.
 * Output goes to Logcat under "UTracker::tag" when UTracker.isLogOpen() is true. It also goes
 * separately to TrackerSdkConfig.logPrinter when one is set, and that copy is encrypted by
 * LogEncryptor unless UTracker.checkIsUCLApp reports true for the context. Helpers with a nullable
 * receiver silently drop null messages.
 */
package com.ixvonia.sdk.tracker

import android.content.Context
import android.os.Looper
import android.util.Log
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext

internal inline fun String?.logDebug(tag: String) {
    this ?: return
    log(LogLevel.DEBUG, tag, this)
}

internal inline fun String?.logInfo(tag: String) {
    this ?: return
    log(LogLevel.INFO, tag, this)
}

internal fun String.logWarn(tag: String) {
    log(LogLevel.WARN, tag, this)
}

internal suspend inline fun String?.logDebugInCoroutine(tag: String) {
    this ?: return
    logInCoroutine(LogLevel.DEBUG, tag, this, null)
}

internal inline fun String?.logError(tag: String, throwable: Throwable? = null) {
    this ?: return
    if (throwable != null) {
        log(LogLevel.ERROR, tag, this, throwable)
    } else {
        log(LogLevel.ERROR, tag, this)
    }
}

/**
 * 在协程中写错误日志，固定使用 MessageProcessor 标签
 */
internal suspend inline fun String?.logErrorInCoroutine(throwable: Exception?) {
    this ?: return
    // Without a Job in the context the hash is null, which gives "[Coroutine:null] ".
    val coroutineHashMsg = StringBuilder("[Coroutine:")
        .append(coroutineContext[Job]?.hashCode())
        .append("] ")
        .toString()
    log(LogLevel.ERROR, "MessageProcessor", this, throwable, coroutineHashMsg)
}

internal fun log(level: LogLevel, tag: String, msg: String, throwable: Throwable? = null) {
    log(level, tag, msg, throwable, null)
}

internal fun log(level: LogLevel, tag: String, msg: String, throwable: Throwable?, coroutineIdentifier: String?) {
    val isMain = Looper.getMainLooper().isCurrentThread
    val threadMsg = if (isMain) "[MainThread] " else "[" + Thread.currentThread().name + "] "
    // For example, thread "io-1", identifier "[Coroutine:42] " and msg "sent" give "[io-1]
    // [Coroutine:42] sent".
    val fullMsg = if (coroutineIdentifier != null) threadMsg + coroutineIdentifier + msg else threadMsg + msg

    // Only Logcat output is gated here; the printer below runs whether logging is open or not.
    if (UTracker.isLogOpen()) {
        when (level) {
            LogLevel.ERROR -> Log.e("UTracker::$tag", fullMsg, throwable)
            // Only ERROR forwards the throwable to Logcat; the printer never receives it.
            LogLevel.WARN  -> Log.w("UTracker::$tag", fullMsg)
            LogLevel.INFO  -> Log.i("UTracker::$tag", fullMsg)
            LogLevel.DEBUG -> Log.d("UTracker::$tag", fullMsg)
        }
    }
    TrackerSdkConfig.logPrinter?.run {
        val printableTag = "UTracker::$tag"
        var logPrintMessage = fullMsg // 打印的日志内容
        // 判断是否加密：不在自有 app 内部时加密
        val context: Context? = try {
            Utils.getContext()
        } catch (e: Exception) {
            Log.e("UTracker", "createLog error", e)
            null
        }
        if (context != null && !UTracker.checkIsUCLApp(context)) {
            logPrintMessage = LogEncryptor.encryptLog(logPrintMessage)
        }
        // Here this is the printer, not the top-level log.
        this.log(level, printableTag, logPrintMessage)
    }
}

/**
 * 在协程中写日志
 */
internal suspend fun logInCoroutine(level: LogLevel, tag: String, msg: String, coroutineIdentifier: String? = null) {
    val coroutineHashMsg = StringBuilder("[Coroutine:")
        .append(coroutineIdentifier ?: coroutineContext[Job]?.hashCode())
        .append("] ")
        .toString()
    log(level, tag, msg, null, coroutineHashMsg)
}

internal fun String.log(level: LogLevel, tag: String, throwable: Throwable? = null) {
    com.ixvonia.sdk.tracker.log(level, tag, this, throwable)
}

internal suspend fun String.logInCoroutine(level: LogLevel, tag: String) {
    com.ixvonia.sdk.tracker.logInCoroutine(level, tag, this)
}

internal suspend inline fun logInCoroutine(level: LogLevel, tag: String, msg: () -> String) {
    // The lambda is evaluated before any check, even when logging is closed.
    logInCoroutine(level, tag, msg(), null)
}
