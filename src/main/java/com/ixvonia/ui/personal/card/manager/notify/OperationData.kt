/*
 * Bundles one card operation for an OperationStrategy: the client, the command with its result or
 * error codes, the target ICCIDs and activation details.
 */
package com.ixvonia.ui.personal.card.manager.notify

import com.ixvonia.ui.personal.card.manager.twoinone.TwoInOneSimClient

data class OperationData(
    val twoInOneSimClient: TwoInOneSimClient,
    val cmd: String? = null,  //Modem卡操作命令
    val errorCode: Int ?= null,
    val result: String ?= null,   // Modem卡操作命令执行结果
    val operationType: Int, //操作类型
    var operationSuccess: Boolean,//true：成功，false：失败
    val esimIccid: String,
    val mRelationId: String?,
    val simErrorCode: String? = null,//eSIM SimErrorCode
    val activateType: Int? = 0,
    val iccid: String? = null,
    val eid: String? = null,
    val activationCode: String? = null,
    val confirmCode: String? = null
)
