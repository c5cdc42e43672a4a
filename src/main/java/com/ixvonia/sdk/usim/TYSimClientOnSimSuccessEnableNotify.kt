/*
 * Reports a successful enable through the given decorator, with the command and the result text.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.notify.NotifyDecorator

internal suspend fun TYSimClient.onSimSuccessEnableNotify(enableDecorator: NotifyDecorator, cmd:String,result:String) {
    // No error code is passed, so errorCode stays null; result true sets success and enabled, code
    // 3 becomes operationType, and the result text lands in message.
    enableDecorator.dispatch(
            NotifyData(
                    simClient =this,
                    code = 3,
                    cmdCode = cmd,
                    result = true,
                    errMsg = result,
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
