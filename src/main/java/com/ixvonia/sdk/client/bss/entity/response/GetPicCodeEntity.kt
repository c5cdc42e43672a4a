package com.ixvonia.sdk.client.bss.entity.response

/**
 * A picture verification code from the server: the image as a Base64 string.
 */
data class GetPicCodeEntity(val randomBitmap: String?)
