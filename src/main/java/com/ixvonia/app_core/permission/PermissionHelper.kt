package com.ixvonia.app_core.permission

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager

/**
 * Keeps the application context for the permission module. init must run first (BaseApplication
 * does it); before that the getters throw IllegalStateException.
 */
@SuppressLint("StaticFieldLeak")
object PermissionHelper {

    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    private fun requireContext(): Context =
        context ?: throw IllegalStateException("PermissionHelper.init(context) must be called first")

    @JvmStatic
    fun getPackageName(): String = requireContext().packageName

    @JvmStatic
    fun getPackageManager(): PackageManager = requireContext().packageManager
}
