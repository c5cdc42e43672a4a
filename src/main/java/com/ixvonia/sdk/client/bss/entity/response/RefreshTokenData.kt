package com.ixvonia.sdk.client.bss.entity.response

/**
 * The new token pair returned when a social login token is refreshed.
 */
data class RefreshTokenData(
    var accessToken: String? = null,
    var refreshToken: String? = null
)
