/*
 * Interprets one OTA status query reply for the relationId given at construction. It ends
 * activation with success when that entry is VALID, and with error 24 when attempts or time are
 * used up. It shares the attempt counter in value and otaGetStatusTime with the code that drives
 * the queries. On either outcome it sets isOtaActivate, clears model.isActivating, and cancels and
 * drops otaActivateTimer. Emission runs in a GlobalScope coroutine because the flow's emit
 * suspends while invoke is a plain function.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.ui.personal.card.manager.SimState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Unlike ActivationCodeCallback, which matches client.mRelationId, this callback matches the
 * relationId passed in, so it can check a relation other than the client's current one.
 */
class OtaActivationStatusCallback(private val client: TwoInOneSimClient,
                                  private val value: Ref.IntRef,
                                  private val relationId: String)
    : (List<QueryOtaSimSalesVO>?) -> Unit {
    override fun invoke(queryOtaSimOfferList: List<QueryOtaSimSalesVO>?) {
        ULog.d(client.TAG,"TwoInOneSimClient getOtaActivationStatus queryOtaSimOfferList size = ${queryOtaSimOfferList?.size}")
        if (queryOtaSimOfferList != null) {
            for (queryOtaSimSalesVO in queryOtaSimOfferList) {
                // Entries for other relations are skipped. If the list is non-null but has no
                // matching entry, nothing ends, even on the final attempt.
                if (queryOtaSimSalesVO?.relationId == relationId) {
                    ULog.i(client.TAG,"TwoInOneSimClient getOtaActivationStatus success status=" + queryOtaSimSalesVO?.status)
                    // VALID ends activation with success and operationType 3, carrying mIccid and
                    // the model's eSIM ICCID.
                    if (queryOtaSimSalesVO?.status == client.STATUS_VALID) {
                        GlobalScope.launch {
                            client.mSimStateiveData.emit(SimState.success(
                                activateType = client.model.mActivateType,
                                iccid = client.mIccid,
                                operationType = 3,
                                esimIccid = client.model.mEsimIccid))
                        }
                        // The flags change synchronously, so they may already be set before the
                        // launched emit has delivered the state.
                        client.isOtaActivate = true
                        client.otaActivateTimer?.cancel()
                        client.otaActivateTimer = null
                        client.model.isActivating = false
                        ULog.i(client.TAG,"TwoInOneSimClient getOtaActivationStatus mIccid=" + client.mIccid + " VALID sim end")
                    } else if ((value.element == client.OTA_ACTIVATE_COUNTDOWN || System.currentTimeMillis() - client.otaGetStatusTime > client.OTA_ACTIVATE_COUNTDOWN * 10000)) {
                        // Out of attempts or time: give up waiting for the status
                        GlobalScope.launch {
                            // Elapsed milliseconds are compared against OTA_ACTIVATE_COUNTDOWN *
                            // 10000, so a countdown of 5 allows 50000 ms. The time check ends
                            // activation even when the counter has not reached its limit.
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
            // A null reply is final only on the exact last attempt; earlier null replies leave
            // otaActivateTimer running.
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
