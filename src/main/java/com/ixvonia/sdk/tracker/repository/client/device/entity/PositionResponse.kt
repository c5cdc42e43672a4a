/*
 * Wraps a possibly null device position with a result code and tip text.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class PositionResponse(
    val info: DevicePosition?,
    val code: Int?,
    val tip: String?
)
