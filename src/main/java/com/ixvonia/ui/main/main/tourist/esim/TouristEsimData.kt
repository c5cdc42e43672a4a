/*
 * One row of the eSIM list: a group's title, icon and iso2 code, plus its sale offers and expanded
 * flag, which are var so they can change after creation.
 */
package com.ixvonia.ui.main.main.tourist.esim

import com.ixvonia.sdk.db.data.sales.SalesBean

data class TouristEsimData(
    val itemType: Int,
    val title: String,
    var saleList: MutableList<SalesBean>? = null,
    var expand: Boolean = false,
    val iconUrl: String? = null,
    val iso2: String? = null
) {
    companion object {
        const val GREATER_BAY_AREA_OF_CHINA = 0
        const val SOUTH_KOREA = 1
        const val UNITED_STATES = 2
        const val JAPAN = 3
        const val EUROPE = 4
    }
}
