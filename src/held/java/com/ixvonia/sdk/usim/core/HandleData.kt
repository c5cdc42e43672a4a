package com.ixvonia.sdk.usim.core

import com.ixvonia.sdk.usim.core.client.TYSimClient

/**
 * Data model for activation request.
 */
data class HandleData (
    val tySimClient: TYSimClient,
    val iccid: String = "",
    val esimIccid: String? = null,
    val relationId: String? = null,
    val activateType: Int? = 0,
    val eid: String? = null,
    val activationCode: String? = null,
    val confirmCode: String? = null,
    val transactionId: String? = null
)
