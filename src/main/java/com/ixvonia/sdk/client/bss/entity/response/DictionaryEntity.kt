package com.ixvonia.sdk.client.bss.entity.response

/**
 * One key/value entry of a server dictionary list.
 */
data class DictionaryEntity(
    val key: String? = null,
    val value: String? = null
)
