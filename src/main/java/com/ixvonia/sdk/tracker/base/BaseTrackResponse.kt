/*
 * Gson envelope that maps the JSON "info" object to a nullable data.
 */
package com.ixvonia.sdk.tracker.base

import com.google.gson.annotations.SerializedName

data class BaseTrackResponse<T>(
    val tip: String?,
    val code: Int?,
    @SerializedName("info")
    val data: T?
)
