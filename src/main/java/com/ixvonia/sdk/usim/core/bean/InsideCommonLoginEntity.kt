/*
 * Mutable record of a data string, an access token and a nullable uklOpenId.
 */
package com.ixvonia.sdk.usim.core.bean

data class InsideCommonLoginEntity(
    var data: String,
    var accessToken: String,
    var uklOpenId : String?
)
