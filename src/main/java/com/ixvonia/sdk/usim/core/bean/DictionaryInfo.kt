/*
 * Pairs a key with an optional value and an optional nested string-to-string map.
 */
package com.ixvonia.sdk.usim.core.bean

data class DictionaryInfo(
    val key: String,
    val value: String?,
    val sensorsMapList: Map<String, Map<String, String>>?
)
