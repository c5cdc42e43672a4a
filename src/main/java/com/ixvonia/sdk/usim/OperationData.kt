/*
 * Describes one operation passed to an OperationStrategy. It carries the client, the command and
 * its outcome (error codes, result text, success flag), the operation type, and card identifiers
 * and codes.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.client.GMSimClient

/**
 * Only operationType and operationSuccess must be given. operationSuccess is the one var, so it
 * can be changed after construction.
 */
data class OperationData(val GMSimClient: GMSimClient,
                         val cmd: String? = null,
                         val errorCode: Int? = null,
                         val result: String? = null,
                         val operationType: Int,
                         var operationSuccess: Boolean,
                         val esimIccid: String? = null,
                         val relationId: String? = null,
                         val simErrorCode: String? = null,
                         val activateType: Int? = 0,
                         val iccid: String? = null,
                         val eid: String? = null,
                         val activationCode: String? = null,
                         val confirmCode: String? = null)
