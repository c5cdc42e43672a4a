package com.ixvonia.sdk.service.device.entity

import com.ixvonia.sdk.tracker.repository.client.device.entity.PetResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.PositionResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.PropertyResponse

/**
 * 聚合离线、在线、位置等数据
 */
data class TrackDeviceAggregationInfo(
    val imei: String,
    val onlineStatus: Boolean,
    val petResponse: PetResponse?,
    val positionResponse: PositionResponse?,
    val propertyResponse: PropertyResponse?,
)
