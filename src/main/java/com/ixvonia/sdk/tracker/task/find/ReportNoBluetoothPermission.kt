/*
 * Sends BLE_PERMISSION_DIED_ERROR to callBack as a ULifeError and evaluates to null when callBack
 * is null.
 */
package com.ixvonia.sdk.tracker.task.find

import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.ULifeError

internal suspend fun FindTask.reportNoBluetoothPermission() = callBack?.onError(ULifeError(Error.BLE_PERMISSION_DIED_ERROR.code, "近场搜索无蓝牙权限，请开启蓝牙权限"))
