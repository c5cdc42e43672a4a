package com.ixvonia.sdk.client.bss.entity.response

/**
 * Answer of the social-account check: the openId the server holds for the social account.
 */
data class CheckSocialUserData(
    var openId: String? = null
)
