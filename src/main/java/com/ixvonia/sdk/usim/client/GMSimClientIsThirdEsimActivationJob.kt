/*
 * Asks the model whether localIccid has an activation status.
 */
package com.ixvonia.sdk.usim.client

internal suspend fun GMSimClient.isThirdEsimActivationJob(): Boolean {
    return model.queryActivationStatus(
        localIccid
    )
}
