/*
 * Runs as a TimerTask that polls the model for the OTA status of one iccid and looks for the entry
 * whose relationId matches. The shared Ref.IntRef counts ticks across runs. The client's
 * otaPolling flag, otaTimer, activeJob and model.otaActivating hold the polling state. A VALID
 * match reports success and refreshes the eSIM. An error is reported for a non-VALID match or
 * query error on tick 12 or more than 120000 ms after client.otaStartTime, or a null list on tick
 * 12. Every ending path sets otaPolling and cancels and clears otaTimer.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.exception.ServiceException
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Polls the OTA activation status of the SIM offer up to 12 times
internal class OtaStatusTimerTask(
    private val value: Ref.IntRef,
    private val client: TYSimClient,
    private val iccid: String,
    private val relationId: String
) : TimerTask() {

    /**
     * Each tick counts one attempt. Ticks 1 to 12 send a query, and tick 13 onward stops polling
     * and reports an error.
     */
    override fun run() {
        // The counter advances even on ticks that return early, so it counts timer firings rather
        // than queries sent.
        value.element++
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient getOtaActivationStatus value=" + value.element)
        // otaPolling is set by every ending path, so ticks that fire after polling has ended exit
        // here.
        if (client.otaPolling) {
            return
        }
        if (value.element <= 12) {
            // The query job is kept in client.activeJob, and its outcome is handled in the success
            // and error callbacks passed to queryOtaStatus.
            client.activeJob = CoroutineScope(client.dispatcher).launch {
                client.model.queryOtaStatus(iccid,
                    client.simListener?.userInfo(), {
                        ULog.d("TwoInOneSimClient", "TwoInOneSimClient getOtaActivationStatus queryOtaSimOfferList size = ${it?.size}")
                        it?.forEach { item: QueryOtaSimSalesVO? ->
                            if (item?.relationId == relationId){
                                ULog.d("TwoInOneSimClient", "TwoInOneSimClient getOtaActivationStatus success status=${item?.status}")
                                // Only the entry with the matching relationId is checked. A VALID
                                // status launches the success emit in GlobalScope, marks polling
                                // done, cancels the timer, clears otaActivating and starts
                                // updateESIM on the client's dispatcher.
                                if (item?.status == "VALID") {
                                    GlobalScope.launch {
                                        client.emitOtaActivationSuccess()
                                    }
                                    client.otaPolling = true
                                    client.otaTimer?.cancel()
                                    client.otaTimer = null
                                    client.model.otaActivating = false
                                    CoroutineScope(client.dispatcher).launch {
                                        client.updateESIM()
                                    }
                                    ULog.i("TwoInOneSimClient", "TwoInOneSimClient getOtaActivationStatus mIccid=${client.iccid} VALID sim end")
                                } else {
                                    // For example, a non-VALID result on tick 5 at 130000 ms after
                                    // otaStartTime ends polling with -2024 even though ticks
                                    // remain.
                                    if (value.element == 12 || (System.currentTimeMillis() - client.otaStartTime) > 120000L) {
                                        client.errorHandle(
                                            errorCode = -2024
                                        )
                                        client.otaPolling = true
                                        client.otaTimer?.cancel()
                                        client.otaTimer = null
                                        client.model.otaActivating = false
                                        ULog.i("TwoInOneSimClient", "TwoInOneSimClient getOtaActivationStatus mIccid=${client.iccid} unable to get status sim end")
                                    }
                                }
                            }
                        }
                        // A null list ends polling only on tick 12. An empty list, or one without
                        // a matching relationId, never ends polling here, so it falls through to
                        // the tick-13 branch.
                        if (it == null && value.element == 12) {
                            client.errorHandle(
                                errorCode = -2024
                            )
                            client.otaPolling = true
                            client.otaTimer?.cancel()
                            client.otaTimer = null
                            client.model.otaActivating = false
                            ULog.i("TwoInOneSimClient", "TwoInOneSimClient getOtaActivationStatus mIccid=${client.iccid} unable to get status sim end")
                        }
                    },
                    {
                        ULog.d("TwoInOneSimClient", "TwoInOneSimClient getOtaActivationStatus error code=:${it?.code} msg=:${it?.msg} subCode=:${it?.subCode}")
                        // A query error ends polling under the same tick-12 or 120000 ms rule; an
                        // earlier error is only logged, and the next tick queries again.
                        if (value.element == 12 || (System.currentTimeMillis() - client.otaStartTime) > 120000L) {
                            ULog.i("TwoInOneSimClient", "TwoInOneSimClient getOtaActivationStatus mIccid=${client.iccid} unable to get status sim end")
                            client.model.otaActivating = false
                            // When subCode is 20000007 no error is reported, but polling still
                            // ends. For code 1006 the message is the resultDesc of the
                            // ServiceException cause; other codes use msg.
                            if (it != null && it.subCode != "20000007") {
                                client.errorHandle(
                                    errorCode = it.code,
                                    subCode = it.subCode,
                                    simStateError = SimStateError(if (it.code == 1006) {
                                        //后端返回1006 就显示后端返回的错误信息
                                        (it.cause as ServiceException).resultDesc
                                    } else {
                                        it.msg
                                    })
                                )
                            } else if (it == null) {
                                client.errorHandle(
                                    errorCode = -2024
                                )
                            }
                            client.otaPolling = true
                            client.otaTimer?.cancel()
                            client.otaTimer = null
                        }
                    })
            }
        } else {
            // Reached from tick 13 onward when no earlier tick ended polling, for example after
            // twelve empty or non-VALID results within two minutes.
            client.errorHandle(
                errorCode = -2024
            )
            client.otaPolling = true
            client.otaTimer?.cancel()
            client.otaTimer = null
            client.model.otaActivating = false
        }
    }
}
