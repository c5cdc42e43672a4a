package com.ixvonia.sdk.usim.core

/**
 * Defaults describe a failure with no type, result or relationId.
 */
data class HandleResult(
    val isSuccess: Boolean = false,
    val errorCode: String? = null,
    val errorMsg: String? = null,
    val operationType: Int? = null,
    val result: String? = null,
    val relationId: String? = null
)
