package com.ixvonia.sdk.usim.client

/**
 * Returns the model's activation status for localIccid unchanged.
 */
internal suspend fun GMSimClient.isThirdEsimJob2(): Boolean {
    return model.queryActivationStatus(
        localIccid
    )
}
