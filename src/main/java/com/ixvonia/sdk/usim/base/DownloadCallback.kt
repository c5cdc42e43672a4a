/*
 * Resumes a suspended download with the SDK's result. On code 13010000 it first stores a
 * third-party eSIM record built from the request and the returned eSIM ICCID.
 */
package com.ixvonia.sdk.usim.base

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.core.database.sim.ThirdPartyEsimBean
import com.ixvonia.sdk.usim.OperateData
import com.ixvonia.sdk.usim.core.callback.SimCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DownloadCallback(
    val request: OperateData, val continuation: CancellableContinuation<OperateResult2<String>>
) : SimCallback<String> {
    override fun onResult(code: String, msg: String?, data: String?) {
        // Only 13010000 counts as success. Every other code, including -70, resumes with a
        // failure, so this callback never asks for another download.
        if ("13010000" == code) {
            val thirdPartyESim = ThirdPartyEsimBean(
                eid = request.eid ?: "",
                iccid = request.iccid,
                esimIccid = data,
                isReport = 0,
                enableTime = System.currentTimeMillis(),
                acCode = request.activationCode
            )
            // The row is inserted before the isActive check, so it is written even if the
            // coroutine was already cancelled.
            DataBaseDaoManager.getInstance().thirdPartyEsimDao.insert(thirdPartyESim)
            if (continuation.isActive) {
                continuation.resume(OperateResult2.success(data))
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(OperateResult2.failure(code, msg))
            }
        }
    }
}
