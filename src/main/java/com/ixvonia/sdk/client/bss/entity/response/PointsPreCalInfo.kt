package com.ixvonia.sdk.client.bss.entity.response

/**
 * Pre-calculation of the points the remaining flow of a package converts to.
 */
data class PointsPreCalInfo(
    var integral: Double? = null,
    var surplusFlowSize: Double? = null
)
