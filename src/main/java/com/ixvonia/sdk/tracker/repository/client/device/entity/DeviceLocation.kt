/*
 * Holds one device location reading as a nullable timestamp, coordinate string pairs named bd09,
 * gcj02, wsg84 and plain, an address and a type.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

/**
 * No property has a default, so every argument must be passed, even when null; only type can be
 * reassigned after construction.
 */
data class DeviceLocation(
    val time: Long?,
    val bd09Latitude: String?,
    val bd09Longitude: String?,
    val gcj02Latitude: String?,
    val gcj02Longitude: String?,
    val wsg84Latitude: String?,
    val wsg84Longitude: String?,
    val latitude: String?,
    val longitude: String?,
    val address: String?,
    var type: String?,
)
