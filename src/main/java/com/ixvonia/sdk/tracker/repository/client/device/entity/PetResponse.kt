/*
 * Wraps a device info with a numeric code and a tip, each nullable.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class PetResponse(
    val info: TrackerDeviceInfo?,
    val code: Int?,
    val tip : String?
)
