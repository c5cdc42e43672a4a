/*
 * A dictionary key with an optional value and a nested string map.
 */
package com.ixvonia.sdk.tracker.repository.client.bss.entity

data class DictionaryInfo(
    val key: String,
    val value: String?,
    val sensorsMapList: Map<String, Map<String, String>>?
)
