/*
 * Handles a failed SIM activation by resolving a waiting coroutine with an error state. It first
 * starts error logging on the client's dispatcher and clears client.activating. It then chooses a
 * result code from the ResponseThrowable's code or subCode and resumes the continuation once, if
 * it is still active, with SimState.error. Sub code "20000007" is the one case that resumes
 * nothing.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.core.SimCode
import com.ixvonia.sdk.usim.core.util.CloudSimHelp
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Used as a (ResponseThrowable?) -> Unit callback. simId, slotIndex and extraInfo are copied into
 * every error state it produces.
 */
internal class ActivateSimErrorHandler(val client: GMSimClient,
                         val continuation: CancellableContinuation<SimState>, val simId: String,
                         val slotIndex: Int,val extraInfo:String,val retryable:Boolean):(ResponseThrowable?) -> Unit{
    override fun invoke(it: ResponseThrowable?) {
        // Logging goes into a GlobalScope coroutine, so it is not cancelled with the continuation
        // and runs alongside the resume below rather than before it.
        GlobalScope.launch (client.dispatcher) {
            reportActivateError(it,client)
        }

        // This is cleared on every path, including the "20000007" path that leaves the
        // continuation suspended.
        client.activating = false
        // Retry is set only when retryable is true and extraInfo is not empty. For example,
        // retryable true with extraInfo "" gives false.
        val retry = retryable && extraInfo.length>0
        // Code 1003 is checked before subCode and is the only branch that passes false as the
        // fourth argument to SimState.error.
        if (it?.code == 1003) {
            // The isActive check skips the resume once the continuation has been cancelled or
            // already resumed; a second resume would throw.
            if (continuation.isActive) {
                continuation.resume(SimState.error(simId, SimCode.ERROR_NETWORK, null, false, slotIndex, 0, null,
                        needParams = extraInfo,retry = retry, supportNetworkAssurance = CloudSimHelp.networkAssuranceBean!=null))
            }
        } else if (it != null) {
            when {
                // This handler leaves the continuation suspended here, so the caller waits until
                // something else resumes or cancels it.
                it.subCode == "20000007" -> {
                    // no result is delivered for this sub code
                }
                // This branch and the next two resume with the raw subCode. Unlike the else
                // branch, a 1006 with a null or empty subCode passes that value through unchanged.
                it.subCode == "10000022" ->{
                    if (continuation.isActive) {
                        continuation.resume(SimState.error(simId, it.subCode, null, true, slotIndex, 0, null,
                                needParams = extraInfo,retry = retry, supportNetworkAssurance = CloudSimHelp.networkAssuranceBean!=null))
                    }
                }
                it.subCode == "10000024" -> {
                    if (continuation.isActive) {
                        continuation.resume(SimState.error(simId, it.subCode, null, true, slotIndex, 0, null,
                                needParams = extraInfo,retry = retry, supportNetworkAssurance = CloudSimHelp.networkAssuranceBean!=null))
                    }
                }
                it.code == 1006 -> {
                    if (continuation.isActive) {
                        continuation.resume(SimState.error(simId, it.subCode, null, true, slotIndex, 0, null,
                                needParams = extraInfo,retry = retry, supportNetworkAssurance = CloudSimHelp.networkAssuranceBean!=null))
                    }
                }
                else -> {
                    // If the sub code is empty, the numeric code is used as text. For example,
                    // code 500 with subCode null reports "500".
                    val subCode = if(it.subCode.isNullOrEmpty()) it.code.toString() else it.subCode
                    if (continuation.isActive) {
                        continuation.resume(SimState.error(simId, subCode, null, true, slotIndex, 0, null,
                                needParams = extraInfo,retry = retry, supportNetworkAssurance = CloudSimHelp.networkAssuranceBean!=null))
                    }
                }
            }
        } else {
            // A null throwable carries no code, so a fixed server-exception code is reported.
            if (continuation.isActive) {
                continuation.resume(SimState.error(simId, SimCode.ERROR_SIM_SERVER_EXCEPTION,
                        null, true, slotIndex, 0, null,
                        needParams = extraInfo,retry = retry, supportNetworkAssurance = CloudSimHelp.networkAssuranceBean!=null))
            }
        }
    }

}

/** Logs the activation error for the client (see logActivateSimError). */
internal fun reportActivateError(responseThrowable: ResponseThrowable?, client: GMSimClient) =
    client.logActivateSimError(responseThrowable)
