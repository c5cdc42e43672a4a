/*
 * Pairs a count with a list of history positions, and either may be null.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class TrackerHistoryPositionListResponse(
    val count: Int?,
    val data: List<TrackerHistoryPositionResponse>?
)
