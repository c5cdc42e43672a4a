package com.ixvonia.ui.personal.device.u5.wifi.hotspot_auto_slee

/**
 * One sleep time row: its label, its value in minutes as a string ("0" = never) and whether it is
 * the selected one.
 */
data class HotspotAutoSleepTypeBean(
    val hotspotTypeName: String,
    val type: String,
    var isSelect: Boolean = false
)
