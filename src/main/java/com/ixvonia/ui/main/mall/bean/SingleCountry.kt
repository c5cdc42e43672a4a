/*
 * Immutable pair of nullable country code and display name.
 */
package com.ixvonia.ui.main.mall.bean

data class SingleCountry(
    val countryCode: String?,
    val countryName: String?
)
