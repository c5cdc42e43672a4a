/*
 * Immutable record holding a non-null code and value with a numeric id.
 */
package com.ixvonia.sdk.client.device.entity

data class Attr(
    val attrCode: String,
    val attrValue: String,
    val id: Long
)
