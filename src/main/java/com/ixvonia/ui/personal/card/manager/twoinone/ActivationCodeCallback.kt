/*
 * Turns one reply to the OTA activation status query for the client's current relation into a
 * final SimState, or leaves things unchanged when the reply is not final. It reads and writes
 * state shared on TwoInOneSimClient: the attempt counter in value, otaGetStatusTime,
 * otaActivateTimer, and the isOtaActivate and model.isActivating flags. Each final outcome is
 * emitted from a GlobalScope coroutine, because the flow's emit suspends and invoke does not.
 * After emitting, it marks activation as finished and cancels and clears otaActivateTimer.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.ui.personal.card.manager.SimState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implements the result callback as a function type, so an instance can be passed wherever a
 * (List<QueryOtaSimSalesVO>?) -> Unit is expected; value is only read here, never changed.
 */
class ActivationCodeCallback(private val client: TwoInOneSimClient,private val value: Ref.IntRef): (List<QueryOtaSimSalesVO>?)->Unit {
    override fun invoke(queryOtaSimOfferList: List<QueryOtaSimSalesVO>?) {
                ULog.d(client.TAG,"TwoInOneSimClient getOtaActivationStatus queryOtaSimOfferList size = ${queryOtaSimOfferList?.size}")
                if (queryOtaSimOfferList != null) {
                    for (queryOtaSimSalesVO in queryOtaSimOfferList) {
                        // Only entries whose relationId equals client.mRelationId count. The loop
                        // has no break, so if several entries match, each one is evaluated in
                        // turn.
                        if (queryOtaSimSalesVO?.relationId == client.mRelationId) {
                            ULog.i(client.TAG,"TwoInOneSimClient getOtaActivationStatus success status=" + queryOtaSimSalesVO?.status)
                            // A VALID status ends activation with success and operationType 3. Any
                            // other status ends it only once attempts or time have run out;
                            // otherwise nothing happens and otaActivateTimer is left as it is.
                            if (queryOtaSimSalesVO?.status == client.STATUS_VALID) {
                                GlobalScope.launch {
                                    client.mSimStateiveData.emit(SimState.success(
                                            activateType = client.model.mActivateType,
                                        iccid = client.mIccid,
                                        operationType = 3,
                                        esimIccid = client.model.mEsimIccid
                                    ))
                                }
                                // These flags are set at once, possibly before the launched emit
                                // has run, so isOtaActivate can read true before the success state
                                // reaches the flow.
                                client.isOtaActivate = true
                                client.otaActivateTimer?.cancel()
                                client.otaActivateTimer = null
                                client.model.isActivating = false
                                ULog.i(client.TAG,"TwoInOneSimClient getOtaActivationStatus mIccid=" + client.mIccid + " VALID sim end")
                            } else if ((value.element == client.OTA_ACTIVATE_COUNTDOWN || System.currentTimeMillis() - client.otaGetStatusTime > client.OTA_ACTIVATE_COUNTDOWN * 10000)) {
                                // Reached when the counter equals OTA_ACTIVATE_COUNTDOWN, or when
                                // more than OTA_ACTIVATE_COUNTDOWN * 10000 ms have passed since
                                // otaGetStatusTime; with a countdown of 6, that limit is 60000 ms.
                                // Error code 24 reports that the status never became VALID.
                                GlobalScope.launch {
                                    client.mSimStateiveData.emit(SimState.error(errorCode = 24,
                                            activateType = client.model.mActivateType,
                                        esimIccid = client.model.mEsimIccid))
                                }
                                client.isOtaActivate = true
                                client.otaActivateTimer?.cancel()
                                client.otaActivateTimer = null
                                client.model.isActivating = false
                                ULog.i(client.TAG,"TwoInOneSimClient getOtaActivationStatus mIccid=" + client.mIccid + " unable to get status sim end")
                            }
                        }
                    }
                } else if (value.element == client.OTA_ACTIVATE_COUNTDOWN) {
                    // A null list ends activation only on the last attempt. Only the counter is
                    // checked here, not the elapsed time, so earlier null replies change nothing.
                    GlobalScope.launch {
                        client.mSimStateiveData.emit(SimState.error(
                            errorCode = 24,
                            activateType = client.model.mActivateType,
                            esimIccid = client.model.mEsimIccid))
                    }
                    client.isOtaActivate = true
                    client.otaActivateTimer?.cancel()
                    client.otaActivateTimer = null
                    client.model.isActivating = false
                    ULog.i(client.TAG,"TwoInOneSimClient getOtaActivationStatus mIccid=" + client.mIccid + " unable to get status sim end")
                }

    }
}
