/*
 * Outcome OtaStatusCallback resumes with: success flag, error code and message.
 */
package com.ixvonia.sdk.usim.core

data class ActivationOtaResult(
    val errorCode: String?,
    val errorMsg: String?,
    val isSuccess: Boolean
)
