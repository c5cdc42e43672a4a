/*
 * Holds a song attribute's code and value, plus deleted marker, language type and relation id.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class SongAttr(
        val attrCode: String?,
        val attrValue: String?,
        val deleted: Int?,
        val id: Long?,
        val langType: String?,
        val relationId: Long?
)
