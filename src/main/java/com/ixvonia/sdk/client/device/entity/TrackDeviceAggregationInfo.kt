/*
 * Bundles one device's imei and online flag with its pet, position, property and fence responses
 * as an immutable value.
 */
package com.ixvonia.sdk.client.device.entity

import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.PropertyResponse

/**
 * Each response and connectStatus may be null and has no default, so callers must pass every
 * field.
 */
data class TrackDeviceAggregationInfo(
    val imei: String,
    val onlineStatus: Boolean,
    val connectStatus: Boolean?,
    val petResponse: PetResponse?,
    val positionResponse: PositionResponse?,
    val propertyResponse: PropertyResponse?,
    val fenceResponse: FenceResponse?
)
