/*
 * Generic envelope pairing a stream number, result code and description with a payload.
 */
package com.ixvonia.sdk.tracker.base

data class BaseResponse<T>(
    val streamNo: String?,
    val resultCode: String?,
    val resultDesc: String?,
    val data: T
)
