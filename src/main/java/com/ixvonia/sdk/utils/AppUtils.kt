package com.ixvonia.sdk.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Process
import kotlin.system.exitProcess

/** Facts about this app (package, version, signatures, foreground state) and exiting it. */
object AppUtils {

    @JvmStatic
    fun getAppPackageName(): String = Utils.getApp().packageName

    /** versionName from the package manager; "" when unknown. */
    @JvmStatic
    fun getAppVersionName(): String = try {
        val app = Utils.getApp()
        app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** versionCode from the package manager; -1 when unknown. */
    @JvmStatic
    fun getAppVersionCode(): Long = try {
        val app = Utils.getApp()
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toLong()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        -1L
    }

    @JvmStatic
    fun getAppUid(): Int = Process.myUid()

    /** The signing certificates of the package, or null when it is unknown or has none. */
    @JvmStatic
    fun getAppSignatures(packageName: String?): Array<Signature>? {
        if (packageName.isNullOrEmpty()) return null
        return try {
            val pm = Utils.getApp().packageManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                val signingInfo = info.signingInfo ?: return null
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners
                } else {
                    signingInfo.signingCertificateHistory
                }
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    @JvmStatic
    fun isAppForeground(): Boolean = isAppForeground(getAppPackageName())

    /** True when a process of the package runs with foreground importance. */
    @JvmStatic
    fun isAppForeground(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        val am = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val processes = am.runningAppProcesses ?: return false
        return processes.any {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                (it.processName == packageName || it.pkgList?.contains(packageName) == true)
        }
    }

    /** Finishes every activity and ends the process. */
    @JvmStatic
    fun exitApp() {
        ActivityUtils.finishAllActivities()
        exitProcess(0)
    }
}
