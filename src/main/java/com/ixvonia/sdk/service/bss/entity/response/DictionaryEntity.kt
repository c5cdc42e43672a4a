package com.ixvonia.sdk.service.bss.entity.response

/**
 * One key/value entry of a server dictionary list.
 */
data class DictionaryEntity(
    val key: String? = null,
    val value: String? = null
)
