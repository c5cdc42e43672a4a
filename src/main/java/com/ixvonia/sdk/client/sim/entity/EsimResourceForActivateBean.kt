package com.ixvonia.sdk.client.sim.entity

/**
 * eSIM resource to activate for one order relation; qrCode is the activation QR code image address.
 */
data class EsimResourceForActivateBean(
    var relationId: String? = null,
    var qrCode: String? = null
)
