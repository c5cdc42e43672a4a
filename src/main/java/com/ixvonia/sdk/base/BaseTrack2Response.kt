package com.ixvonia.sdk.base

/** A tracker service answer whose payload comes under "data". */
data class BaseTrack2Response<T>(
    val data: T?
)
