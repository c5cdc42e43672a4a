/*
 * Polls for an activation code on each timer tick and starts the profile download once a code
 * arrives. Each tick from 1 to 18 launches a coroutine on the client's dispatcher that calls the
 * model's getActivationCode. A reply with simInfo stores the code on the client, sets
 * activationCodeFetched and cancels the timer. It also starts a job that resets the model,
 * downloads the profile with the activation and confirm codes, reports completion or error, and
 * resets again. Missing codes and errors are reported only on the last tick, except one subCode
 * that ends polling at once.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.usim.twoinone.Status
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Number of ticks that send a query; tick 18 is also the tick on which a missing code or an error
 * is reported.
 */
private const val QUERY_MAX_COUNT = 18

internal class ActivationCodeTimerTask(
    private val modelClient: TYSimClient
) : TimerTask() {
    /**
     * Ticks run so far. The async callbacks read this field when they run, so they compare the
     * count at that moment, not the count when they were launched.
     */
    private var value = 0
    override fun run() {
        value++
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient getActivationCode value=$value")
        // After a code is fetched or polling has ended, later ticks only count and log.
        if (modelClient.activationCodeFetched) {
            return
        }
        // Ticks 1 to 18 query. Tick 19 and later go to the else branch, which stops the timer.
        if (value <= QUERY_MAX_COUNT) {
            CoroutineScope(modelClient.dispatcher).launch {
                modelClient.model.getActivationCode(
                    modelClient.iccid,
                    modelClient.lastRelationId,
                    modelClient.pendingRelationId,
                    modelClient.simListener?.userInfo(),
                    success = { activationCodeBean ->
                        ULog.i(
                            "TwoInOneSimClient",
                            "TwoInOneSimClient getActivationCode success simInfo=${activationCodeBean.simInfo}"
                        )
                        val simInformation = activationCodeBean.simInfo
                        if (simInformation != null) {
                            modelClient.activationCode = simInformation
                            modelClient.activationCodeFetched = true
                            // The download job is kept in activeJob. The model is reset both
                            // before and after the download, whatever the result status.
                            modelClient.activeJob = CoroutineScope(modelClient.dispatcher)
                                .launch {
                                    modelClient.model.reset()
                                    val result = modelClient.twoInOneClient
                                        .downloadProfile(modelClient.activationCode ?: "", modelClient.confirmCode ?: "")
                                    if (result.status == Status.SUCCESS) {
                                        modelClient.onSimCompleted(result.cmd, result.result)
                                    } else {
                                        modelClient.onSimError(
                                            result.cmd, SimErrorMapper.map(result), result.errorMsg
                                        )
                                    }
                                    modelClient.model.reset()
                                }
                            // The timer is cancelled from inside its own task. The run that is
                            // executing still finishes.
                            modelClient.activationCodeTimer?.cancel()
                            modelClient.activationCodeTimer = null
                        } else {
                            // A reply without simInfo is silent until the last tick. An empty
                            // reply on tick 5, for example, just waits for tick 6.
                            if (value == QUERY_MAX_COUNT) {
                                modelClient.errorHandle(
                                            errorCode = -2011
                                )
                                modelClient.model.isActivating = false
                            }
                        }
                    },
                    error = {
                        ULog.d(
                            "TwoInOneSimClient",
                            "TwoInOneSimClient getActivationCode error code=:${it?.code} msg=:${it?.msg} subCode=:${it?.subCode}"
                        )
                        if (value == QUERY_MAX_COUNT) {
                            modelClient.model.isActivating = false
                            if(it != null) {
                                // On the last tick, subCode 20000007 skips errorHandle, but the
                                // lines below still end polling.
                                if (it.subCode != "20000007") {
                                    modelClient.errorHandle(
                                                    errorCode =  it.code,
                                                    subCode = it.subCode,
                                                    simStateError = when (it.code) {
                                                        // For code 1006 the message is the resultDesc of the
                                                        // cause cast to ServiceException. Other codes use
                                                        // the error's own msg.
                                                        1006 -> SimStateError((it.cause as ServiceException).resultDesc)
                                                        else -> SimStateError(it.msg)
                                                    }
                                    )
                                }
                            } else  {
                                modelClient.errorHandle(
                                            errorCode =  -2011
                                )
                            }
                            // Setting the fetched flag makes any later tick return early, even
                            // though no code was stored.
                            modelClient.activationCodeFetched = true
                            modelClient.activationCodeTimer?.cancel()
                            modelClient.activationCodeTimer = null
                        }  else {
                            // Before the last tick, only subCode 20000004 reports the error and
                            // stops polling. Other errors leave the timer running, so the next
                            // tick retries.
                            if(it?.subCode == "20000004") {
                                modelClient.errorHandle(
                                    errorCode =  it.code,
                                    subCode = it.subCode,
                                    simStateError = SimStateError(it.msg)
                                )
                                modelClient.activationCodeFetched = true
                                modelClient.activationCodeTimer?.cancel()
                                modelClient.activationCodeTimer = null
                                modelClient.model.isActivating = false
                            }
                        }
                    }
                )
            }
        } else {
            // Past the limit, polling stops and isActivating is cleared without reporting an
            // error.
            modelClient.activationCodeTimer?.cancel()
            modelClient.activationCodeTimer = null
            modelClient.model.isActivating = false
        } }}
