/*
 * Holds one music play record; every field is nullable, so callers must null-check.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class MusicPlayEntity(
    val attrList: List<PlayListAttr>?,
    val createTimestamp: Long?,
    val id: Long?,
    val sortNum: Int?,
    val type: String?,
    val updateTimestamp: Long?
)
