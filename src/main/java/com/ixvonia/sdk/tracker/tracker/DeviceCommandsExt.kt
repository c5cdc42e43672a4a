/*
 * Lets Kotlin code call the static DeviceCommands operations as extension calls on an
 * ITrackerDevice, with the receiver passed as the device argument.
 */
package com.ixvonia.sdk.tracker.tracker

import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackDeviceAggregationInfo

/**
 * Kotlin call form of [ITrackerDevice.DeviceCommands.applyDeviceProps].
 */
fun ITrackerDevice.applyDeviceProps(
    config: Map<String, Any>,
    success: (Map<String, Any>) -> Unit,
    fail: (ULifeError) -> Unit
) {
    // The config and both callbacks pass through unchanged.
    ITrackerDevice.DeviceCommands.applyDeviceProps(this, config, success, fail)
}

/**
 * Kotlin call form of [ITrackerDevice.DeviceCommands.fetchDeviceList].
 */
fun ITrackerDevice.fetchDeviceList(
    actionType: List<String>,
    onSuccess: (MutableList<TrackDeviceAggregationInfo>) -> Unit,
    onError: (ULifeError) -> Unit
) {
    // The action types and both callbacks pass through unchanged.
    ITrackerDevice.DeviceCommands.fetchDeviceList(this, actionType, onSuccess, onError)
}
