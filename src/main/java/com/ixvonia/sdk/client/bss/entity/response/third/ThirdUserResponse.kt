/*
 * Immutable value pairing a nullable phone string with a nullable string field.
 */
package com.ixvonia.sdk.client.bss.entity.response.third

data class ThirdUserResponse(
    val phone: String?,
    val weiSanYunRSAStr: String?
)
