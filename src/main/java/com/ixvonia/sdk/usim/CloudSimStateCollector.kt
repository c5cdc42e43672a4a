/*
 * Turns each cloud SIM state update into changes on the shared client: its SIM state flow, its
 * override and data-write flags, its stored cloud error, and notifications built from notify
 * strategies. LOADING updates are passed on as loading states, with a one-time download task at
 * progress 60. SUCCESS and FAILED act only while client.model.isActivating is set, and each clears
 * it. So only the first terminal outcome of an activation starts cloudSuccessTask or sends a
 * failure notification. Failure handling runs in a coroutine launched on client.dispatcher.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.uservice.CloudSimState
import com.ixvonia.sdk.uservice.CloudSimStatus
import com.ixvonia.sdk.uservice.UServiceManager
import com.ixvonia.sdk.usim.notify.CloudDownloadStrategy
import com.ixvonia.sdk.usim.notify.CloudEnableStrategy
import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.notify.NotifyDecorator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class CloudSimStateCollector(
    private val client: TYSimClient
) : FlowCollector<CloudSimState> {

    override suspend fun emit(value: CloudSimState) {
        val cloudSimState = value
        when (cloudSimState.status) {
            CloudSimStatus.LOADING -> {
                client.cloudSimOverride = true
                // All three checks must hold. For example, updates 40, 60, 60 start the task on
                // the first 60 only if client.simState.progress is not already 60, and only when
                // orderId equals lastRelationId.
                if (cloudSimState.progress == 60
                    && client.lastRelationId == cloudSimState.orderId
                    && cloudSimState.progress != client.simState.progress
                ) {
                    val downloadNotify = NotifyDecorator(CloudDownloadStrategy())
                    // The new scope's launch does not suspend emit, so the loading state below is
                    // emitted without waiting for the download task.
                    CoroutineScope(client.dispatcher).launch {
                        downloadProgressTask(downloadNotify, client)
                    }
                }
                client.simStateFlow.emit(
                    SimState.loading(cloudSimState.progress, client.iccid,
                        cloudSimState.uServiceError?.code?.toString(), client.model.slotType,
                        relationId = client.lastRelationId,
                        resetProgress = true)
                )
            }

            CloudSimStatus.SUCCESS -> {
                ULog.d("TwoInOneSimClient cloudSimState success isActivating=${client.model.isActivating}")
                // A SUCCESS update outside an activation is only logged, so repeated SUCCESS
                // updates do not rerun cloudSuccessTask.
                if(!client.model.isActivating) return
                client.model.isActivating = false
                client.cloudSimOverride = true
                client.dataWriteFlag = true
                CoroutineScope(client.dispatcher).launch {
                    cloudSuccessTask(client)
                }
            }

            CloudSimStatus.FAILED -> {
                // The whole failure branch runs detached, so emit returns before the error fields
                // are set or any state is emitted.
                CoroutineScope(client.dispatcher).launch {
                    ULog.d("TwoInOneSimClient cloudSimState failed errorCode=${cloudSimState.uServiceError?.code} isActivating=${client.model.isActivating} " +
                        "from=${cloudSimState.uServiceError?.from}")
                    // Code 41006 is excluded even when from is eventCloudsimServiceStop. Such an
                    // update falls through to the cloud-tips check instead.
                    if((cloudSimState.uServiceError?.from=="eventCloudsimServiceStop" ||
                        cloudSimState.uServiceError?.code == -100000) &&
                        cloudSimState.uServiceError?.code != 41006){
                        // The cloud SIM argument is cleared before the activating guard, so it is
                        // cleared even when no activation is in progress.
                        UServiceManager.getInstance().clearCloudSimArgument()
                        if(!client.model.isActivating) return@launch
                        client.model.isActivating = false
                        client.dataWriteFlag = false
                        client.cloudErrorCode = cloudSimState.uServiceError?.code
                        client.cloudErrorMsg = cloudSimState.uServiceError?.msg
                        // These early returns come after the error code and message are stored, so
                        // the client keeps the error even when no notification is sent.
                        if(cloudSimState.orderId == null) return@launch
                        if(cloudSimState.uServiceError?.code == null) return@launch
                        // When process is above 60, the enable strategy runs inline with step 3.
                        // Otherwise, for example when process is exactly 60, the download strategy
                        // runs with step 0 in another launched coroutine.
                        if(cloudSimState.uServiceError!!.process > 60){
                            val credentialNotify = NotifyDecorator(CloudEnableStrategy())
                            credentialNotify.strategy.execute(
                                NotifyData(
                                    client = client,
                                    relationId = client.lastRelationId,
                                    errorCode = client.cloudErrorCode,
                                    step = 3,
                                    success = false,
                                    extra = null,
                                    slotType = client.model.slotType,
                                    errorMsg = client.cloudErrorCode?.toString()?:"",
                                    iccid = client.iccid,
                                    eid = client.eid,
                                    carrierId = client.simListener?.userInfo()
                                )
                            )
                        }else{
                            val credentialNotify = NotifyDecorator(CloudDownloadStrategy())
                            CoroutineScope(client.dispatcher).launch {
                                credentialNotify.strategy.execute(
                                    NotifyData(
                                        client = client,
                                        relationId = client.lastRelationId,
                                        errorCode = client.cloudErrorCode,
                                        step = 0,
                                        success = false,
                                        extra = null,
                                        slotType = client.model.slotType,
                                        errorMsg = client.cloudErrorCode?.toString()?:"",
                                        iccid = client.iccid,
                                        eid = client.eid,
                                        carrierId = client.simListener?.userInfo(),
                                    )
                                )
                            }
                        }
                    }else if(SimErrorCode.isCloudTipsError(cloudSimState.uServiceError?.code)){
                        // A cloud-tips error does not end the activation. It is shown as a loading
                        // state with null progress and the error code as text.
                        client.simStateFlow.emit(
                            SimState.loading(null, client.iccid,
                                cloudSimState.uServiceError?.code?.toString(), client.model.slotType,
                                relationId = client.lastRelationId,
                                resetProgress = true)
                        )
                    }
                }
            }
            else -> {

            }
        }
    }
}
