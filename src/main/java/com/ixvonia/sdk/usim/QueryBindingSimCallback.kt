/*
 * Handles the list of bound SIMs that a query returns. When the client has no EID, it takes the
 * first entry's EID and subscribes, or, for an empty list, marks the model as activating in its
 * initial status. When an EID is already known, it checks binding for that EID again.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class QueryBindingSimCallback(private val client: TYSimClient) : (MutableList<OtaSimBean>) -> Unit {

    override fun invoke(it: MutableList<OtaSimBean>) {
        if (client.eid.isNullOrEmpty()) {
            client.activeJob = CoroutineScope(client.dispatcher).launch {
                if (it.isNotEmpty()) {
                    client.model.modelStatus = ModelStatus.OpenProfileStatus
                    client.eid = it[0].eid
                    client.subscriptionESIM()
                    // activeJob is cleared only on the non-empty path, after subscriptionESIM
                    // returns.
                    client.activeJob = null
                } else {
                    client.model.isActivating = true
                    client.model.modelStatus = ModelStatus.InitialStatus
                }
            }
        } else {
            client.eid?.let { eid ->
                client.checkBindingSim(eid)
            }
        }
    }

}
