/*
 * Reports a failed enable through the given decorator, taking the operation and card fields from
 * the client's current model and state.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.notify.NotifyDecorator

/**
 * Failure report like onSimErrorEidNotMatch but with code 3 instead of 0; errCode and errMsg come from the
 * arguments.
 */
internal suspend fun TYSimClient.onSimErrorEnableNotify(enableDecorator: NotifyDecorator, cmd:String, code: Int, result:String) {
    // In NotifyData, code 3 becomes operationType, cmd becomes command, errCode becomes errorCode
    // and errMsg becomes message, while result false leaves both success and enabled false.
    enableDecorator.dispatch(
            NotifyData(
                    simClient =this,
                    code = 3,
                    cmdCode = cmd,
                    result = false,
                    errMsg = result,
                    errCode = code,
                    operId = model.operId,
                    operResult = lastResult,
                    operCount = model.operCount,
                    relationId = lastRelationId,
                    iccid =  iccid,
                    eid = eid,
                    activationCode = activationCode,
                    confirmationCode = confirmCode,
                    userInfo = simListener?.userInfo()
            )
    )
}
