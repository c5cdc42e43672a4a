package com.ixvonia.sdk.tracker.bean

/**
 * @param wsg84Longitude 经度（WGS-84）
 * @param wsg84Latitude 纬度（WGS-84）
 */
data class PhonePosition(
    val wsg84Longitude: Double,
    val wsg84Latitude: Double
)
