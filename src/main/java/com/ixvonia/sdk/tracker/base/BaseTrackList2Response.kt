/*
 * Gson envelope whose JSON "list" array maps to list, alongside tip and code.
 */
package com.ixvonia.sdk.tracker.base

import com.google.gson.annotations.SerializedName

data class BaseTrackList2Response<T>(
    val tip: String?,
    val code: Int?,
    @SerializedName("list")
    val list: List<T>?
)
