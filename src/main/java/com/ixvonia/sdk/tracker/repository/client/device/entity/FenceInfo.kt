/*
 * Holds one geofence: name, address, radius and position, with coordinates kept as strings in
 * BD-09, the wsg84 pair and GCJ-02.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

import java.io.Serializable

/**
 * Every field has a default, so an empty instance is valid; unset numbers read as 0.
 */
data class FenceInfo(
    var fenceName: String? = null,
    val address: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val bd09Latitude: String? = null,
    val bd09Longitude: String? = null,
    val wsg84Latitude: String? = null,
    val wsg84Longitude: String? = null,
    val gcj02Latitude: String? = null,
    val gcj02Longitude: String? = null,
    val createTime: Long = 0L,
    val fenceId: Long = 0L,
    val radius: String? = null,
    val locationInChina: Int = 0
) : Serializable
