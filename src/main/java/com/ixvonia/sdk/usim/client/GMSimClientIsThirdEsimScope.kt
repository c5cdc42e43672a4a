/*
 * Runs the sales and activation queries concurrently, then checks the model for an enabled
 * profile.
 */
package com.ixvonia.sdk.usim.client

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.isThirdEsimScope(client: GMSimClient): Boolean {
    val deferredList = mutableListOf<Deferred<Any?>>()
    deferredList.add(async { client.isThirdEsimSalesJob() })
    deferredList.add(async { client.isThirdEsimActivationJob() })
    // The async results are discarded; if either job throws, awaitAll rethrows and
    // hasEnabledProfile is never reached.
    deferredList.awaitAll()
    return client.model.hasEnabledProfile(
        client.profileInfoList, client.localIccid, client.eidValue,true
    )
}
