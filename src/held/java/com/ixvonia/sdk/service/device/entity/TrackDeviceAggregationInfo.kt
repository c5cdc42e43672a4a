package com.ixvonia.sdk.service.device.entity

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
