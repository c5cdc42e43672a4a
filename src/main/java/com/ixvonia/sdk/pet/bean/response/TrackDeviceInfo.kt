/*
 * Bundles one tracked device's IMEI and online flag with its pet details and latest position,
 * either of which may be null.
 */
package com.ixvonia.sdk.pet.bean.response

import com.lanrotor.lansatra.bean.response.QueryDevicePositionResponse
import com.lanrotor.lansatra.bean.response.QueryPetResponse

data class TrackDeviceInfo(
    val imei: String,  //设备imei号
    val onlineStatus: Boolean,  //设备是否在线
    val petResponse: QueryPetResponse?,  // 单个宠物信息
    val positionResponse: QueryDevicePositionResponse?  //宠物最新的位置信息
)
