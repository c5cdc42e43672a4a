/*
 * Reports the outcome of a cloud profile enable and then passes it to the client. The outer
 * coroutine only logs success or failure differently: both branches call reportResult with
 * identical callbacks. Each callback launches a coroutine that either calls errorHandle with the
 * fixed code -2010 or emits a success SimState, and then clears isProcessing either way. Every
 * launch overwrites client.activeJob, so the field holds the latest stage started here.
 */
package com.ixvonia.sdk.usim.notify

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CloudEnableStrategy : CommonOperation(){

    override fun execute(data: NotifyData) {
        val client = data.client
        val scope = CoroutineScope(client.dispatcher)
        client.activeJob = scope.launch {
            if(data.isSuccess){
                // profileType is read only for this log message.
                ULog.i("TwoInOneSimClient","TwoInOneSimClient cloud enable success msg="+data.message+" getProfileType="+client.profileType)
                val target = data.client
                reportResult(data, data.token, success = {
                    target.activeJob = CoroutineScope(target.dispatcher).launch {
                        if(!data.isSuccess) {
                            // Failures always report -2010, and the SDK error code travels only as
                            // errorMsg text: errorCode 5 arrives as "5", and a null errorCode as a
                            // null message.
                            target.errorHandle(data.eid, -2010,
                                data.iccid,errorMsg = data.errorCode?.toString())
                        } else {
                            // Success is published with status 3 and a null profile name and eid,
                            // unlike the download path, which passes data's own values.
                            target.simStateFlow.emit(SimState.success(data.simId,data.iccid,3,null,null,true))
                        }
                        // This runs after either branch, so the processing flag is cleared whether
                        // the enable succeeded or failed.
                        target.model.isProcessing = false
                    }
                }, fail = {
                    target.activeJob = CoroutineScope(target.dispatcher).launch {
                        if(!data.isSuccess) {
                            target.errorHandle(data.eid, -2010,
                                data.iccid,errorMsg = data.errorCode?.toString())
                        } else {
                            target.simStateFlow.emit(SimState.success(data.simId,data.iccid,3,null,null,true))
                        }
                        target.model.isProcessing = false
                    }
                })
            } else {
                ULog.i("TwoInOneSimClient","TwoInOneSimClient cloud enable fail simErrorCode="+data.simErrorCode+" sim end")
                val target = data.client

                // Only the log line differs from the success branch; these callbacks match the
                // ones above.
                reportResult(data, data.token, success = {
                    target.activeJob = CoroutineScope(target.dispatcher).launch {
                        if(!data.isSuccess) {
                            target.errorHandle(data.eid, -2010,
                                data.iccid,errorMsg = data.errorCode?.toString())
                        } else {
                            target.simStateFlow.emit(SimState.success(data.simId,data.iccid,3,null,null,true))
                        }
                        target.model.isProcessing = false
                    }
                }, fail = {
                    target.activeJob = CoroutineScope(target.dispatcher).launch {
                        if(!data.isSuccess) {
                            target.errorHandle(data.eid, -2010,
                                data.iccid,errorMsg = data.errorCode?.toString())
                        } else {
                            target.simStateFlow.emit(SimState.success(data.simId,data.iccid,3,null,null,true))
                        }
                        target.model.isProcessing = false
                    }
                })
            }
        }
    }
}
