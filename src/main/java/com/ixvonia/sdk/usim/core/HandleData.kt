package com.ixvonia.sdk.usim.core

import com.ixvonia.sdk.usim.core.client.TYSimClient

/**
 * Data model for activation request.
 */
data class HandleData (
    val tySimClient: TYSimClient,
    val iccid: String = "",
    val esimIccid: String? = null,
    val relationId: String? = null,
    val activateType: Int? = 0,
    val eid: String? = null,
    val activationCode: String? = null,
    val confirmCode: String? = null,
    val transactionId: String? = null
) {
    /**
     * The form the clients build it in: m-prefixed iccid/eid/activation code, simRoute as the
     * activate type; a route's simInfo is its activation code.
     */
    constructor(
        simClient: TYSimClient,
        mIccid: String = "",
        esimIccid: String? = null,
        relationId: String? = null,
        simRoute: Int? = 0,
        mEid: String? = null,
        mActivationCode: String? = null,
        activationCode: String? = null,
        confirmCode: String? = null,
        simInfo: String? = null,
        transactionId: String? = null
    ) : this(simClient, mIccid, esimIccid, relationId, simRoute, mEid, mActivationCode ?: activationCode ?: simInfo, confirmCode, transactionId)

    val simClient: TYSimClient get() = tySimClient
}
