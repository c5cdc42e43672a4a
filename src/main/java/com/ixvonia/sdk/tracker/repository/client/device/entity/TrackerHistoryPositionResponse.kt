/*
 * Holds one reported tracker position: an address, a plain latitude/longitude pair, and bd09,
 * wsg84 and gcj02 pairs, all as nullable strings, plus locationInChina and reportTime.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class TrackerHistoryPositionResponse(
    val address : String?,
    val latitude: String?,
    val longitude : String?,
    val bd09Latitude : String?,
    val bd09Longitude : String?,
    val wsg84Latitude : String?,
    val wsg84Longitude : String?,
    val gcj02Latitude : String?,
    val gcj02Longitude : String?,
    val locationInChina : Int,
    val reportTime : Long
)
