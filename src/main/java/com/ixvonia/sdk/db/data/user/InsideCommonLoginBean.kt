package com.ixvonia.sdk.db.data.user

/**
 * Result of the inside (device based) login: the access token and open id from the server, and
 * the customer id, user name and password decrypted from its result.
 */
data class InsideCommonLoginBean(
    val accessToken: String?,
    val uklOpenId: String?,
    val customerId: String,
    val username: String?,
    val password: String?
)
