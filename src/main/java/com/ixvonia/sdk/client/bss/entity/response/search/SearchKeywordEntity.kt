package com.ixvonia.sdk.client.bss.entity.response.search

/**
 * One keyword search hit: the matched key, its type ("COUNTRY", "PACKAGE", ...), the text shown
 * (value) and, for a country, its iso2.
 */
data class SearchKeywordEntity(
    var iso2: String?,
    var key: String,
    var keyType: String,
    var value: String?
)
