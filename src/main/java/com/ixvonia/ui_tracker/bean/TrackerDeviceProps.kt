/*
 * Carries a tracker's reported properties, each one nullable; displayMode alone can be reassigned
 * after construction, while originMode stays fixed.
 */
package com.ixvonia.ui_tracker.bean

data class TrackerDeviceProps(
    val battery: Int?,
    val frequency: String?,
    val originMode: Int?,
    var displayMode: Int?,
    val error: Int?,
    val emergencyNet: String?,
    val signalStrength: Int?,
    val online: Boolean?,
    val airplaneMode: Boolean?,
    val light: Int?,
    val airplaneStartTime: Long?,
    val airplaneTotalTime: Int?,
    val doNotDisturb: Int?,
    val ssid: String?
) {
}
