/*
 * Sends SDK log messages to Logcat and to an optional external printer. Every public entry point
 * ends in logInternal, which prefixes the text with the thread name and, for logCoroutine, the
 * hash of the coroutine's Job. Logcat output happens only while ULife.isLogOpen() is true.
 * LogSettings.logPrint, when set, receives every message regardless. The message is encrypted
 * through LogEncrypter when a context is available and ULife.checkIsUCLApp returns false for it.
 */
package com.ixvonia.sdk.tracker

import android.os.Looper
import android.util.Log
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext

object TrackerLog {

  fun log(logLevel: LogLevel, tag: String, message: String) {
    logInternal(logLevel, tag, message, null, null)
  }

  /** A null message is logged as the text "null". */
  fun logSimple(logLevel: LogLevel, tag: String, message: String?) {
    logInternal(logLevel, tag, message.toString(), null, null)
  }

  fun log(logLevel: LogLevel, tag: String, message: String, ex: Throwable?) {
    logInternal(logLevel, tag, message, ex, null)
  }

  suspend fun logCoroutine(logLevel: LogLevel, tag: String, message: String) {
    // Lines from the same Job share this hash. Without a Job the value is null, giving
    // "[Coroutine:null] ".
    val flag = coroutineContext[Job]?.hashCode()
    logInternal(logLevel, tag, message, null, "[Coroutine:$flag] ")
  }


  private fun logInternal(
    logLevel: LogLevel,
    tag: String,
    message: String,
    ex: Throwable?,
    coroutinePrefix: String?
  ) {
    // 添加线程信息
    val threadName = if (Looper.getMainLooper().isCurrentThread) {
      "[MainThread] "
    } else {
      "[${Thread.currentThread().name}] "
    }

    val prefix = threadName + (coroutinePrefix ?: "")
    val fullMessage = prefix + message

    if (ULife.isLogOpen()) {
      when (logLevel) {
        LogLevel.INFO -> Log.i("ULife::$tag", fullMessage)
        LogLevel.DEBUG -> Log.d("ULife::$tag", fullMessage)
        LogLevel.WARN -> Log.w("ULife::$tag", fullMessage)
        // Only ERROR passes ex to Logcat. The other levels drop the throwable, and the printer
        // never receives it.
        LogLevel.ERROR -> Log.e("ULife::$tag", fullMessage, ex)
      }
    }

    val printer = LogSettings.logPrint
    if (printer != null) {
      val finalTag = "ULife::$tag"
      // If getting the context fails, the error is logged and the context counts as absent, so the
      // printer gets the plain text.
      val context = try {
        Utils.getContext()
      } catch (e: Exception) {
        Log.e("ULife", "createLog error", e)
        null
      }

      if (context != null && !ULife.checkIsUCLApp(context)) {
        // 第三方应用日志需要加密
        printer.log(logLevel, finalTag, LogEncrypter.encodeLog(fullMessage))
      } else {
        printer.log(logLevel, finalTag, fullMessage)
      }
    }
  }

  /** INFO with the text built by [message]. */
  fun i(tag: String, message: () -> String) = log(LogLevel.INFO, tag, message())

  /** ERROR with the text built by [message] and the failure [ex], if any. */
  fun e(tag: String, ex: Throwable? = null, message: () -> String) = log(LogLevel.ERROR, tag, message(), ex)

  fun logDebug(msg: String?, tag: String){
      // Unlike logSimple, a null message is skipped rather than logged as null.
      if (msg == null) return
      log(LogLevel.DEBUG, tag, msg)
  }
}
