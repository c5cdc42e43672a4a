/*
 * Login result holding the access token, uklOpenId, customerId and optional credentials.
 */
package com.ixvonia.sdk.usim.core.bean

data class InsideCommonLoginBean(
    val accessToken: String,
    val  uklOpenId: String?,
    val customerId : String,
    var password: String? = null,
    var username: String? = null
){
    /**
     * The no-argument constructor sets the three strings to empty and leaves the credentials null.
     */
    constructor():this("","","")
}
