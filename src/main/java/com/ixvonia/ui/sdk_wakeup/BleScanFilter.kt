package com.ixvonia.ui.sdk_wakeup

/**
 * One scan condition of the wake-up scan. serviceUUID alone matches the advertised service;
 * with maskUUID its bytes are matched as that service's data. manufactureId with ibeaconUUID
 * matches an iBeacon of that UUID (any major and minor). Every field null matches every device.
 */
data class BleScanFilter(
    val serviceUUID: String? = null,
    val maskUUID: String? = null,
    val name: String? = null,
    val manufactureId: Int? = null,
    val ibeaconUUID: String? = null,
    val mac: String? = null
)
