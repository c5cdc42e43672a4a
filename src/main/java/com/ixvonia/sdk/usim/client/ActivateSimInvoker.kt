/*
 * Bridges the server's activation answer back into the client. The callback launches a coroutine
 * on the client's dispatcher, stores its Job in client.job, and hands every captured value to
 * client.activateSimCoroutine through activateSimWork.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.core.bean.ActivateSimBean
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The constructor captures everything activateSimCoroutine needs except the ActivateSimBean, which
 * arrives when the callback is invoked.
 */
internal class ActivateSimInvoker(val client: GMSimClient, val esimFlag: Boolean, val simId: String,
                         val slotIndex: Int, val packetBean: SimPacketBean?, val continuation: CancellableContinuation<SimState>,val resultRef: Ref.ObjectRef<String>
) : (ActivateSimBean) -> Unit{
    override fun invoke(activateSimBean: ActivateSimBean) {
        // Each invocation overwrites client.job with the new Job. An earlier job is not cancelled
        // here; only the reference is replaced.
        client.job =  CoroutineScope(client.dispatcher).launch {
            // Arguments are positional: esimFlag becomes isActivate, simId becomes iccid,
            // slotIndex becomes activateType, and resultRef becomes message.
            activateSimWork(activateSimBean, client, esimFlag, simId, slotIndex, packetBean, continuation, resultRef)
        }
    }

}

/** The server's activation answer goes on in the client's activateSimCoroutine. */
internal suspend fun activateSimWork(
    activateSimBean: ActivateSimBean, client: GMSimClient, isActivate: Boolean, iccid: String, activateType: Int,
    packetBean: SimPacketBean?, continuation: CancellableContinuation<SimState>, message: Ref.ObjectRef<String>
) = client.activateSimCoroutine(activateSimBean, isActivate, iccid, activateType, packetBean, continuation, message)
