package com.ixvonia.sdk.client.bss.entity.response

/**
 * One country of the server (or bundled) country list.
 */
data class CountryEntity(
    val continent: String? = null,
    val countryName: String? = null,
    val coverFlag: String? = null,
    val iso2: String? = null,
    val iso3: String? = null,
    val sendFlag: String? = null,
    val smsFlag: String? = null,
    val telprex: String? = null
)
