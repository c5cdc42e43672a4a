/*
 * Pairs a possibly null device with a mutable selection flag that starts false.
 */
package com.ixvonia.ui_tracker.bean

import com.ixvonia.sdk.db.data.device.DeviceBean

data class SelectDeviceBean (
    val deviceBean: DeviceBean?,
    var selected: Boolean = false)
