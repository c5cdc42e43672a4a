/*
 * Carries one operation's result together with a TYSimClient; callers must always pass only
 * operationType, operationSuccess, esimIccid and relationId.
 */
package com.ixvonia.sdk.usim.core

import com.ixvonia.sdk.usim.core.client.TYSimClient

data class OperationData(
    val tySimClient: TYSimClient,
    val errorCode: String? = null,
    val operationType: Int,
    val operationSuccess: Boolean,
    val esimIccid: String?,
    val relationId: String?,
    val simErrorCode: String? = null,
    val activateType: Int? = 0,
    val iccid: String? = null,
    val eid: String? = null,
    val activationCode: String? = null,
    val confirmCode: String? = null,
)
