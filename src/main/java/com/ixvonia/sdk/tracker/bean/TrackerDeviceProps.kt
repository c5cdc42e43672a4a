/*
 * Device property snapshot keyed by a required imei; all other fields are nullable, and only
 * displayMode is var, so it alone can be reassigned after construction.
 */
package com.ixvonia.sdk.tracker.bean

data class TrackerDeviceProps(
    val imei: String,
    val battery: Int?,
    val frequency: String?,
    val originMode: Int?,
    var displayMode: Int?,
    val error: Int?,
    val ssid: String?,
    val emergencyNet: String?,
    val signalStrength: Int?,
    val online: Boolean?,
    val airplaneMode: Boolean?,
    val light: Int?,
    val airplaneStartTime: Long?,
    val airplaneTotalTime: Int?,
    val doNotDisturb: String?,
    val behavior: String?
)
