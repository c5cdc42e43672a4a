/*
 * Matches requested permission names against the permissions this package declares, and finds a
 * foreground activity. getRequestAndDeniedPermissions expands each name through
 * PermissionConstants.getPermissions and keeps the expansions that getPermission reports as
 * declared via PackageManager. getTopActivityByReflect reads ActivityThread's internal activity
 * records and serves as the fallback host when no activity is passed in.
 */
package com.ixvonia.app_core.permission.utils

import android.content.pm.PackageManager
import android.util.Log
import android.util.Pair
import androidx.appcompat.app.AppCompatActivity
import com.ixvonia.app_core.permission.PermissionConstants
import com.ixvonia.app_core.permission.PermissionHelper
import java.util.Collections

object PermissionUtils {
    /**
     * first holds the declared expansions to request; second holds the input names with no
     * declared expansion. For example, a name whose only expansion is undeclared gives requests []
     * and denied [name]. Two names sharing an expansion add it twice.
     */
    fun  getRequestAndDeniedPermissions(permissionsParam: ArrayList<String>): Pair<List<String>,List<String>> {
        val requests: MutableList<String> = ArrayList<String>()
        val denied: MutableList<String> = ArrayList<String>()

        val sGroupedPermissions: List<String> = getPermission()
        for (permission in permissionsParam) {
            // Set to true once any expansion is declared, so a partly declared group goes only to
            // requests.
            var aBoolean = false
            for (aPermission in PermissionConstants.getPermissions(permission)) {
                if (sGroupedPermissions.contains(aPermission)) {
                    requests.add(aPermission)
                    aBoolean = true
                }
            }
            if (!aBoolean) {
                denied.add(permission)
                Log.e(
                    "PermissionUtils",
                    "you should add the permission of $permission in manifest."
                )
            }
        }
        return Pair.create(requests,denied)


    }
    private fun getPermission(): List<String> {
        val pm = PermissionHelper.getPackageManager()
        try {
            val permissions = pm.getPackageInfo(PermissionHelper.getPackageName(), PackageManager.GET_PERMISSIONS)
            // A package with no requested permissions yields an empty list, which sends every
            // input to denied.
            val requestedPermissions = permissions.requestedPermissions ?: return Collections.emptyList()
            return requestedPermissions.toMutableList()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return Collections.emptyList()
    }

    /**
     * 获取顶层Activity
     *
     */
    fun getTopActivityByReflect(): AppCompatActivity? {
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(
                null
            )
            val activitiesField = activityThreadClass.getDeclaredField("mActivities")
            activitiesField.isAccessible = true
            val activities = activitiesField[activityThread] as Map<*, *>
            for (activityRecord in activities.values) {
                // Null records are skipped.
                val activityRecordClass: Class<*> = activityRecord?.javaClass ?: continue
                val pausedField = activityRecordClass.getDeclaredField("paused")
                pausedField.isAccessible = true
                // Returns the first record whose paused flag is false, in map iteration order; a
                // non-AppCompatActivity fails the cast, is caught below, and yields null.
                if (!pausedField.getBoolean(activityRecord)) {
                    val activityField = activityRecordClass.getDeclaredField("activity")
                    activityField.isAccessible = true
                    return activityField[activityRecord] as AppCompatActivity
                }
            }
        }  catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
