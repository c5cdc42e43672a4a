/*
 * Acts on a network check. With a network, it starts a subscription and an offer query unless an
 * operation is already pending, then checks binding for a non-null result. Without one, it reports
 * -2004 and clears the activating flag.
 */
package com.ixvonia.sdk.usim

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnSimSuccessNetworkCheck(
    private val isNetworkAvailable: Boolean,
    private val client: TYSimClient,
    private val result: String?
) {

    fun run() {
        if (isNetworkAvailable) {
            // pendingSimOp stops a second subscription from starting, and nothing here clears it.
            if (!client.pendingSimOp) {
                client.pendingSimOp = true
                client.esimDownloadEnable(false)
                CoroutineScope(client.dispatcher).launch { client.subscriptionESIM() }
                client.model.queryOtaSimSalesOffers(client.iccid, { client.updateESIM() }, { })
            }
            result?.let { pendingEID ->
                client.checkBindingSim(pendingEID)
            }
        } else {
            client.errorHandle(errorCode = -2004)
            client.model.isActivating = false
        }
    }

}
