/*
 * Reads package metadata through PackageManager; the version lookups return null or an empty
 * string when the lookup fails, while getAppName lets a missing package throw.
 */
package com.ixvonia.ui.common.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseApplication

object PackageUtil {
    /**
     * Flags of 0 request no extra package details; any lookup error is printed and turns into
     * null.
     */
    fun getVersionInfo(context: Context, pkg: String): PackageInfo? {
        try {
            return context.packageManager.getPackageInfo(pkg, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getVersionInfo(context: Context): PackageInfo? {
        try {
            return context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getAppVersionName(): String {
        // Empty when BaseApplication has no app instance or when versionName is null.
        val application: BaseApplication = BaseApplication.getApp() ?: return ""
        val packageName = application.packageName
        val packageManager = application.packageManager
        return try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            packageInfo.versionName  ?: ""
        } catch (t: Exception) {
            ULog.e("getAppVersionName", t)
            ""
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppName(context: Context): String {
        // Resolves the label by its string resource id, so the text follows the current locale of
        // context.resources.
        val stringId = context.packageManager.getPackageInfo(
            context.packageName, 0,
        ).applicationInfo?.labelRes ?: 0
        return context.resources.getString(stringId)
    }
}
