/*
 * Callback that passes a possibly null list, with simId, the continuation, the client and otaBean,
 * to handleExpiredSimWork in a new coroutine on the client's dispatcher.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.SimState
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExpiredSimHandler(val client: GMSimClient,
                        val simId: String, val continuation: CancellableContinuation<SimState>,val otaBean: OtaSimBean):(List<*>?) -> Unit{
    override fun invoke(bean: List<*>?) {
        // Unlike ActivateSimInvoker, the launched Job is not kept, so nothing here can cancel it
        // later.
        CoroutineScope(client.dispatcher).launch {
            handleExpiredSimWork(bean, simId, continuation,client,otaBean)
        }
    }

}
