package com.ixvonia.sdk.db.data

/**
 * One seed-card network limit entry: the address (vl, a domain or IP) an app package may reach
 * over the seed card, and whether the limit is on.
 */
data class SeedCardNetInfo(
    var vl: String? = null,
    var packageName: String? = null,
    var enable: Boolean = false
)
