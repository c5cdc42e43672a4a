package com.ixvonia.ui.main.promotion_goods.country

/**
 * A place chosen on CountryListActivity to filter a promotion's goods: a country (iso2), or, when
 * isGroup, a continent (iso2 then holds the continent).
 */
data class PromotionCountryBean(
    var countryName: String?,
    var iso2: String?,
    var isGroup: Boolean? = false
)
