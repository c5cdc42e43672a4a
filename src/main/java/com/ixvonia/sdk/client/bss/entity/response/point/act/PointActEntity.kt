package com.ixvonia.sdk.client.bss.entity.response.point.act

/**
 * One points activity chosen for the user's org. type matches an earn-points entry's type, and
 * actCode is the activity node handed to that entry's page.
 */
data class PointActEntity(
    var type: String? = null,
    var actCode: String? = null
)
