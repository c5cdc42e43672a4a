package com.ixvonia.sdk.client.bss.entity.response

/**
 * A picture verification code from the server: the image as a Base64 string and the randomId
 * that is sent back with the typed code to VerifyPicRandomCode.
 */
data class GetPicCodeEntity(val randomBitmap: String?, val randomId: String? = null)
