/*
 * Holds one aircraft record, with an optional description and a map of names.
 */
package com.ixvonia.sdk.db.data.airline

data class AircraftBean(
    val mid: Int,
    val id: String,
    val createTime: Long,
    val key: String,
    val type: String,
    val description: String?,
    val names: Map<String,String>?
)
