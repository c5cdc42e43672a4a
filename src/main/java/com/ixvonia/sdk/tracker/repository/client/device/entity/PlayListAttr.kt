/*
 * Holds one playlist attribute as a nullable code, value and id.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class PlayListAttr(
        val attrCode: String?,
        val attrValue: String?,
        val id: Long?
)
