package com.ixvonia.sdk.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import java.io.File

/** Names of the current process and whether it is the app's main process. */
object ProcessUtils {

    /** The current process name: from the framework, the AMS, or /proc/self/cmdline; "" if none. */
    @JvmStatic
    fun getCurrentProcessName(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()?.takeIf { it.isNotEmpty() }?.let { return it }
        }
        getCurrentProcessNameByAms().takeIf { it.isNotEmpty() }?.let { return it }
        return try {
            File("/proc/self/cmdline").readText().trim { it <= ' ' || it == '\u0000' }
        } catch (e: Exception) {
            ""
        }
    }

    /** The current process name as the ActivityManager lists it; "" when it is not listed. */
    @JvmStatic
    fun getCurrentProcessNameByAms(): String {
        val am = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return ""
        val pid = Process.myPid()
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: ""
    }

    /** True when the current process is named like the package. */
    @JvmStatic
    fun isMainProcess(): Boolean = Utils.getApp().packageName == getCurrentProcessName()
}
