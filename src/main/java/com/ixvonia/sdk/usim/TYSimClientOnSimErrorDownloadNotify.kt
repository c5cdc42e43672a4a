/*
 * Sends a download failure to the given decorator as a single NotifyData built from the arguments
 * plus the client's current operation state. The state fields (model.operId, model.operCount,
 * lastResult, lastRelationId, iccid, eid, activationCode, confirmCode) are read at call time, so
 * the notice carries whatever values they hold when this is called.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.notify.NotifyDecorator

/**
 * Builds the same failure payload as onSimErrorEidNotMatch: code 0, result false, and errCode and errMsg
 * taken from the arguments.
 */
internal suspend fun TYSimClient.onSimErrorDownloadNotify(downloadDecorator: NotifyDecorator,cmd:String, code: Int, result:String) {
    // Code 0 sets this notice apart from the 1 and 2 sent by the disable and delete error notices.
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
