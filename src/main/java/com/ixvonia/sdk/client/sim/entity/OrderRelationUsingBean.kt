package com.ixvonia.sdk.client.sim.entity

/**
 * The order relation (package) a SIM card is using now. Flow sizes come as numeric text;
 * expireTime is in milliseconds.
 */
data class OrderRelationUsingBean(
    var relationId: String? = null,
    var merchandiseName: String? = null,
    var surplusFlowSize: String? = null,
    var totalFlowSize: String? = null,
    var expireTime: Long? = null
)
