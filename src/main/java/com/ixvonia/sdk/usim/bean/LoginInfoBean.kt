/*
 * Holds login input; only pwd can be reassigned after construction.
 */
package com.ixvonia.sdk.usim.bean

data class LoginInfoBean(
        val countryCode: String?,
        val account: String?,
        var pwd: String?,
        val loginType: Int
)
