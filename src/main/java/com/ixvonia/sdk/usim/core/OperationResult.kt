/*
 * Success flag with optional error code and message; the secondary constructor takes them
 * error-first.
 */
package com.ixvonia.sdk.usim.core

data class OperationResult(
    val isSuccess: Boolean = false,
    val errorCode: String? = null,
    val errorMsg: String? = null
) {
    constructor(errorCode: String?, errorMsg: String?, isSuccess: Boolean) : this(isSuccess, errorCode, errorMsg)
}
