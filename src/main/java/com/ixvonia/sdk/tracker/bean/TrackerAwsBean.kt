/*
 * Immutable record in which every field, including the data map, may be null.
 */
package com.ixvonia.sdk.tracker.bean

internal data class TrackerAwsBean(
    val data: Map<String, Any>?,
    val deviceId: Long?,
    val mac: String?,
    val messageType: Int?
)
