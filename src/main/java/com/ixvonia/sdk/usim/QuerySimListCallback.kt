/*
 * Acts as the success callback of a SIM-list query: it scans the returned list for the entry whose
 * eid equals the requested one, then resumes the waiting coroutine with that entry or with a
 * not-bound failure.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.client.sim.entity.OtaSimListBean
import com.ixvonia.sdk.usim.bean.SimServerResult
import com.ixvonia.sdk.usim.model.TwoInOneSimModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class QuerySimListCallback(model: TwoInOneSimModel, continuation: CancellableContinuation<SimServerResult<OtaSimBean?>>, eid: String) :  (OtaSimListBean?)-> Unit {
    private val model = model
    private val continuation = continuation
    private val eid = eid
    override fun invoke(otaSimListBean: OtaSimListBean?) {

        otaSimListBean?.dataList?.let {
            var hasSim = false
            for(i in it) {
                // An empty eid never matches, so it ends in the failure below; with duplicates the
                // first match wins, e.g. list eids [B, A, A] and eid A resume with the second
                // entry.
                if (eid.isNotEmpty() && i.eid == eid) {
                    ULog.d(model.getLogTag(),"TwoInOneSimClient querySimList iccid=" + i.iccid)
                    hasSim = true
                    if (continuation.isActive) {
                        continuation.resume(SimServerResult(true, result = i))
                        break
                    }
                }
            }
            if (!hasSim) {
                ULog.d(model.getLogTag(),"TwoInOneSimClient querySimList no hasSim sim end")
                if (continuation.isActive)
                    continuation.resume(SimServerResult(false,
                        errorCode = "13013011", errorMsg = "not bound sim"))
            }
        }
    }
}
