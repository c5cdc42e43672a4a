/*
 * Reports an EID mismatch as a failed notice on the download decorator, with code 0 and result
 * false. Its payload differs from onSimErrorDownloadNotify's only through the cmd, code and result
 * arguments.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.notify.NotifyDecorator

internal suspend fun TYSimClient.onSimErrorEidNotMatch(downloadDecorator: NotifyDecorator, cmd:String, code: Int, result:String) {
    // userInfo is null when no simListener is set, since the call is skipped through the safe
    // call.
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
