/*
 * Reports the outcome of a cloud profile download and then passes it to the client. A coroutine
 * logs the result and calls reportResult. Whichever callback reportResult invokes starts a further
 * coroutine that either hands the failure to errorHandle or emits a success SimState.
 */
package com.ixvonia.sdk.usim.notify

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CloudDownloadStrategy : CommonOperation(){
    override fun execute(data: NotifyData) {
        val client = data.client
        val scope = CoroutineScope(client.dispatcher)
        client.activeJob = scope.launch {
            if(data.isSuccess) {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient Cloud Download success")
            } else {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient Cloud Download fail errocode="+
                        data.simErrorCode)
            }
            // Both callbacks do the same work, so the client hears the download result whether
            // reporting succeeds or fails.
            reportResult(data, data.token, success = {

                client.activeJob = scope.launch {
                    if(!data.isSuccess) {
                        // A null errorCode falls back to -2013, so errorCode = null reaches
                        // errorHandle as -2013.
                        client.errorHandle(data.eid,
                            data.errorCode?:-2013,
                            data.iccid)
                        // Only this failure branch clears isProcessing; the success branch leaves
                        // the flag as it is.
                        client.model.isProcessing = false
                    } else {
                        client.simStateFlow.emit(SimState.success(data.simId,data.iccid,data.status,data.profileName,data.eid,true))
                    }
                }
            },fail = {
                client.activeJob = scope.launch {
                    if(!data.isSuccess) {
                        client.errorHandle(data.eid,
                            data.errorCode?:-2013,
                            data.iccid)
                        client.model.isProcessing = false
                    } else {
                        client.simStateFlow.emit(SimState.success(data.simId,data.iccid,data.status,data.profileName,data.eid,true))
                    }
                }
            })
        }
    }
}
