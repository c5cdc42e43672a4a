package com.ixvonia.ui.main.mall.goods

/**
 * The country or region whose offers the store shows. A region has no iso2 and is identified by
 * its regionKey.
 */
data class RoamingCountryBean(
    val iso2: String?,
    val countryName: String?,
    val regionKey: String? = null,
    val isRegion: Boolean = false
)
