/*
 * Mutable holder for an access token and user identifiers, all nullable.
 */
package com.ixvonia.sdk.usim.core.bean

data class AuthorizeBean(
    var accessToken: String? = null,
    var uklOpenId: String? = null,
    var userId: String? =null,
    var userCode: String? =null
)
