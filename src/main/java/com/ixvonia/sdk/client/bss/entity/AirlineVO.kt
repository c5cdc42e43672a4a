/*
 * Immutable airline record whose fields may all be null; names maps string keys to strings.
 */
package com.ixvonia.sdk.client.bss.entity

data class AirlineVO(val id: String?,
                     val createTime: Long?,
                     val key: String?,
                     val type: String?,
                     val description: String?,
                     val names: Map<String, String>?
)
