/*
 * Pairs a DeviceFenceInfo list with a code and tip, each possibly null.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class FenceResponse(
    val list: List<DeviceFenceInfo>?,
    val code: Int?,
    val tip: String?
)
