package com.ixvonia.sdk.service.bss.entity.response

/**
 * The new token pair returned when a social login token is refreshed.
 */
data class RefreshTokenData(
    var accessToken: String? = null,
    var refreshToken: String? = null
)
