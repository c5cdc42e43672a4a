/*
 * Holds a success flag, optional error fields and an optional typed result.
 */
package com.ixvonia.sdk.usim.bean

data class SimServerResult<T>(
    val isSuccess: Boolean,
    val isServiceError: Boolean = false,
    val errorCode: String? = null,
    val errorMsg: String? = null,
    val result: T? = null
)
