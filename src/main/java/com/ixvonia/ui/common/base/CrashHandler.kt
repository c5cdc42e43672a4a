/*
 * Replaces the process-wide default uncaught-exception handler and keeps the previous one. When a
 * crash occurs, it builds a report with the crash time, device, Android and app version, followed
 * by the full stack trace. It writes that report to a timestamped file in the crash-log directory
 * and then passes the exception to the previous handler. None of this happens until init is called
 * on the shared instance.
 */
package com.ixvonia.ui.common.base

import android.os.Build

import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ThrowableUtils
import com.ixvonia.ui.common.constants.DirPath
import com.ixvonia.ui.common.util.PackageUtil

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CrashHandler : Thread.UncaughtExceptionHandler {
    var mDefaultHandler: Thread.UncaughtExceptionHandler? = null
    fun init() {
        // The previous handler must be captured before this replaces it; otherwise the forwarding
        // call would point back to this handler itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {

        ULog.e("uncaughtException", throwable)
        // One timestamp is used for both the report head and the file name.
        val curTimeStr = SimpleDateFormat(
                "yyyyMMdd_HH-mm-ss",
                Locale.getDefault()
        ).format(Date(System.currentTimeMillis()))
        val pi = PackageUtil.getVersionInfo(BaseApplication.instance)
        val head = StringBuilder()
        head.append("************* Log Head ****************" +
                "\nTime Of Crash      : ").append(curTimeStr)
                .append("\nDevice Manufacturer: ").append(Build.MANUFACTURER)
                .append("\nDevice Model       : ").append(Build.MODEL)
                .append("\nAndroid Version    : ").append(Build.VERSION.RELEASE)
                .append("\nAndroid SDK        : ").append(Build.VERSION.SDK_INT)
                .append("\nApp VersionName    : ").append(pi?.versionName)
                .append("\nApp VersionCode    : ").append(pi?.versionCode)
                .append("\n************* Log Head ****************\n\n").append(ThrowableUtils.getFullStackTrace(throwable))
        val fullCrashLog = DirPath.DIR_LOG_CRASH + "crash-" + curTimeStr + ".log"
        val crashFile = File(fullCrashLog)
        // Missing parent directories are created. A null parent is skipped by the safe call.
        if (null == crashFile.parentFile || crashFile.parentFile != null
                && !crashFile.parentFile.exists()
        ) {
            crashFile.parentFile?.mkdirs()
        }

        // Write the crash log off the crashing thread, then hand over to the previous handler
        GlobalScope.launch {

            // runCatching discards any write failure, so the previous handler is still invoked
            // even if the file cannot be written.
            runCatching { crashFile.writeText(head.toString()) }
            mDefaultHandler?.uncaughtException(thread, throwable)

        }

    }

    companion object {
        /**
         * One shared CrashHandler held in a private holder object.
         */
        val instance = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = CrashHandler()
    }
}
