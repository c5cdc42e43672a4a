package com.ixvonia.sdk.client.sim.entity

/**
 * One benefit (activity) the user can claim, as returned by the benefit detail query.
 */
data class GetActDetailBean(
    var id: Long? = null,
    var code: String? = null,
    var name: String? = null,
    var description: String? = null,
    var claimStatus: String? = null,
    var beginTime: Long? = null,
    var endTime: Long? = null
)
