package com.ixvonia.sdk.db.data

/**
 * What a login without network needs: the open id and password of the inside login, the
 * customer id and access token it returned, and the device IMEI used.
 */
data class NoNetworkLoginInfo(
    val uklOpenId: String?,
    val password: String?,
    val customerId: String?,
    val accessToken: String?,
    val imei: String?
)
