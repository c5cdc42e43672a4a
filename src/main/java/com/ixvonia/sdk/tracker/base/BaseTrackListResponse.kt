/*
 * Same shape as the list envelope, but JSON "list" is exposed as data.
 */
package com.ixvonia.sdk.tracker.base

import com.google.gson.annotations.SerializedName

data class BaseTrackListResponse<T>(
    val tip: String?,
    val code: Int?,
    @SerializedName("list")
    val data: List<T>?
)
