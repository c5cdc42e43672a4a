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
) {
    /** The handlers' named form: type is the operation type, iccid the result. */
    constructor(
        isSuccess: Boolean = false,
        errorCode: String? = null,
        errorMsg: String? = null,
        type: Int,
        iccid: String? = null,
        relationId: String? = null
    ) : this(isSuccess, errorCode, errorMsg, type as Int?, iccid, relationId)
}
