/*
 * Card type and IMEI are fixed at creation, while the device record, scene, battery and tracker,
 * MiFi or SIM details are mutable and start null.
 */
package com.ixvonia.ui.common.view.device_card.bean

import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.view.device_card.DeviceCardType

data class DeviceInfo(
    val deviceType: DeviceCardType,
    val imei: String? = null,
    var deviceBean: DeviceBean? = null,
    var sceneType: String?=null,
    var battery:Int?=null,
    var trackerInfo: TrackerInfo?=null,
    var mifiInfo: MifiInfo?=null,
    var mSimCardInfo: SimCardInfo?=null,
)
