package com.ixvonia.sdk.base

/** A tracker service answer whose payload comes under "data". */
data class BaseTrackDataResponse<T>(
    val data: T?
)
