/*
 * Holds two non-null strings, preUrl and fileUrl, from an image upload response.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class UploadImageAddressResponse(
    val preUrl: String,
    val fileUrl: String
)
