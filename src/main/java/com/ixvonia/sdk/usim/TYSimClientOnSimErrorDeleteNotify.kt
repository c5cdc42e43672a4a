package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.notify.NotifyDecorator

/**
 * Reports a failed delete: code 2 (the delete notification type), result false, errCode and errMsg from the arguments.
 */
internal suspend fun TYSimClient.onSimErrorDeleteNotify(deleteDecorator: NotifyDecorator, cmd:String, code: Int, result:String) {
    deleteDecorator.dispatch(
            NotifyData(
                    simClient =this,
                    code = 2, // the delete success notice also uses type 2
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
