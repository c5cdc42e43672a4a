package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.twoinone.SimResult

/**
 * Turns a failed SimResult into the error code handed to onSimError. A failed result carries
 * its code in errorCode; a result without one is reported as UNKNOWN_ERROR_CODE.
 */
object SimErrorMapper {

    /** Reported when a failed result carries no error code. */
    const val UNKNOWN_ERROR_CODE = -1

    fun toErrorCode(result: SimResult): Int = result.errorCode ?: UNKNOWN_ERROR_CODE

    fun mapError(result: SimResult): Int = toErrorCode(result)

    fun errorCodeOf(result: SimResult): Int = toErrorCode(result)

    fun getErrorCode(result: SimResult): Int = toErrorCode(result)

    fun errorCode(result: SimResult): Int = toErrorCode(result)

    fun convert(result: SimResult): Int = toErrorCode(result)

    fun map(result: SimResult): Int = toErrorCode(result)
}

/** Error code of a failed SimResult, see [SimErrorMapper.toErrorCode]. */
fun toErrorCode(result: SimResult): Int = SimErrorMapper.toErrorCode(result)

/** Error code of this failed SimResult, see [SimErrorMapper.toErrorCode]. */
fun SimResult.toSimError(): Int = SimErrorMapper.toErrorCode(this)
