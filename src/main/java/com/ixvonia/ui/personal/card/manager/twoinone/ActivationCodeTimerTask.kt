/*
 * Runs one tick of the activation code poll. Each run bumps the shared attempt counter and, while
 * attempts remain and polling has not been stopped, asks the model for the activation code.
 * Successful results go to ActivationCodeHandler. Failures are reported as final only on the last
 * attempt or for one specific subCode, after which isStopGetCode is set and client.timer is
 * cancelled and cleared. Once the counter passes client.COUNTDOWN, the task cancels the timer
 * itself without emitting anything.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.ui.personal.card.manager.SimState
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivationCodeTimerTask(private val value: Ref.IntRef,private val client: TwoInOneSimClient):
    TimerTask() {
    override fun run() {
        // The counter is incremented before the stop check, so it keeps counting ticks even after
        // isStopGetCode is set.
        value.element += 1
        ULog.i(client.TAG,"TwoInOneSimClient getActivationCode value=" + value.element)
        if (client.isStopGetCode){
            return
        }
        if (value.element <= client.COUNTDOWN){
            // The attempt number is captured because the request is asynchronous: if the reply for
            // tick 3 arrives after tick 4 has run, value.element is 4 but attempt is still 3.
            val attempt = value.element
            client.model.getActivationCode(client.mIccid,client.mRelationId,client.mTransactionId, { it?.let(ActivationCodeHandler(client,attempt)) }
            ){error ->
                ULog.d(client.TAG,"TwoInOneSimClient getActivationCode error code=:"+error?.code+" msg=:"+error?.msg+" subCode=:"+error?.subCode)
                // Last attempt: report the outcome and stop polling
                if(attempt == client.COUNTDOWN){
                    client.model.isActivating = false
                    if(error == null){
                        GlobalScope.launch {
                            ActivationCodeNullErrorEmitter(client).emit()
                        }
                    }else {
                        // On the last attempt, an error with subCode 20000007 emits nothing, but
                        // polling is still stopped below.
                        if (error.subCode != "20000007") {
                            when (error.code) {
                                // For code 1006, the error's cause is passed as a ServiceException
                                // to a separate emitter along with the error.
                                1006 -> {
                                    val e = error.cause as ServiceException
                                    GlobalScope.launch {
                                        ActivationCodeServiceErrorEmitter(client, error, e).emit()
                                    }
                                }
                                else -> {
                                    GlobalScope.launch {
                                        ActivationCodeErrorEmitter(client, error).emit()
                                    }
                                }
                            }
                        }
                    }
                    client.isStopGetCode = true
                    client.timer?.cancel()
                    client.timer = null
                }else{
                    // Before the last attempt, only subCode 20000004 stops polling early; any
                    // other error is ignored and the next tick tries again.
                    if (error?.subCode == "20000004"){
                        GlobalScope.launch {
                            client.mSimStateiveData.emit(SimState.error(errorCode = error?.code, subCode = error?.subCode,
                                errorMsg = error?.msg,activateType = client.model.mActivateType, esimIccid = client.model.mEsimIccid))
                        }
                        client.isStopGetCode = true
                        client.timer?.cancel()
                        client.timer = null
                        client.model.isActivating = false
                    }

                }
            }

        }else{

            // The counter is past COUNTDOWN, so the timer stops and activation is cleared without
            // any state being emitted.
            client.timer?.cancel()
            client.timer = null
            client.model.isActivating = false

        }
    }
}
