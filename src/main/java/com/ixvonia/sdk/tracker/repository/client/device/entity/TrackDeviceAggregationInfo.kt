/*
 * Gathers one device's state: the imei and online flag are required, while the connection status
 * and every response part may be null.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class TrackDeviceAggregationInfo(
    val imei: String,
    val onlineStatus: Boolean,
    val connectStatus: Boolean?,
    val petResponse: PetResponse?,
    val positionResponse: PositionResponse?,
    val propertyResponse: PropertyResponse?,
    val fenceResponse: FenceResponse?,
)
