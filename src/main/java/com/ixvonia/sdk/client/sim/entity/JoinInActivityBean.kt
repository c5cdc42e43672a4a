package com.ixvonia.sdk.client.sim.entity

/**
 * One entry the activity join answers with; attrMap holds its attributes (for a package, e.g.
 * "period" and "periodUnit").
 */
data class JoinInActivityBean(
    var attrMap: Map<String, Any>? = null
)
