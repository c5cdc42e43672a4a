package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.notify.NotifyDecorator

/**
 * Reports a failed disable: code 1 (the disable notification type), result false, errCode and errMsg from the arguments.
 */
internal suspend fun TYSimClient.onSimErrorDisableNotify(disableDecorator: NotifyDecorator, cmd:String, code: Int, result:String) {
    disableDecorator.dispatch(
            NotifyData(
                    simClient =this,
                    code = 1, // the disable success notice also uses type 1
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
