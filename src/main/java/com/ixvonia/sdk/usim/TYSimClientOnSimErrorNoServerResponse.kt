/*
 * Sends a failure notice through the given download decorator for a command the server left
 * unanswered. The caller's code and text become errCode and errMsg.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.notify.NotifyDecorator

/**
 * Reports a command that got no answer from the server (-5) as a failed download: code 0, result false.
 */
internal suspend fun TYSimClient.onSimErrorNoServerResponse(downloadDecorator: NotifyDecorator, cmd:String, code: Int, result:String) {
    // All fields other than the arguments are read from the client and its model at dispatch time,
    // so the report carries whatever operation, relation and SIM values are current then. userInfo
    // is null when no simListener is set.
    downloadDecorator.dispatch(
            NotifyData(
                    simClient =this,
                    code = 0,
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
