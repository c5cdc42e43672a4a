/*
 * Requests Android runtime permissions through AndPermission and reports the result through a
 * PermissionCallback. The request starts only when start() is called at the end of the builder
 * chain.
 */
package com.ixvonia.sdk.permission

import android.content.ContentValues
import android.content.Context
import com.ixvonia.log.ULog
import com.yanzhenjie.permission.AndPermission

/**
 * sdk权限检查申请工具类
 *
 */



object PermissionUtils {
    interface PermissionCallback {
        fun onPermissionSuccess(grantPermissions: List<String>)
        fun onPermissionFail( grantPermissions: List<String>)
    }
    /**
     * 检测并申请权限方法
     *
     * @param context    上下文
     * @param callback   申请后回调方法
     * @param permissions 可添加多个权限
     */
    fun requestPermissions(
        context: Context?, permissions: Array<String>,
        callback: PermissionCallback?
    ) {
        ULog.d(ContentValues.TAG, "requestPermissions")
        // A null context goes straight to AndPermission.with, and a null callback means the result
        // is only logged.
        AndPermission.with(context).runtime().permission(permissions)
            .onGranted { grantPermissions ->
                callback?.onPermissionSuccess(grantPermissions)
            }.onDenied { deniedPermissions ->
                ULog.d(ContentValues.TAG, "getPermissionNo")
                // onPermissionFail receives the denied permissions, not the granted ones.
                callback?.onPermissionFail(deniedPermissions)
            }
            .start()
    }
}
