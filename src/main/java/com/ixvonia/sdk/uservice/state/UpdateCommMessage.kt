/*
 * Holds a numeric code paired with a text message as one immutable value.
 */
package com.ixvonia.sdk.uservice.state

data class UpdateCommMessage(
    val code: Int,
    val message: String
)
