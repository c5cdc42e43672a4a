package com.ixvonia.sdk.usim.core

/**
 * Result of an activation code request.
 */
data class ActivationCodeResult(
    val isSuccess: Boolean,
    val errorCode: String? = null,
    val errorMsg: String? = null,
    val activationCode: String? = null,
    val mConfirmCode: String? = null
)
