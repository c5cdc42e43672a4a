/*
 * Carries token, expiration, account, region, endpoint, refresh and pool values, each of which may
 * be null.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class OauthResponse (
    val granwin_token : String?,
    val expiration : Int?,
    val account : String?,
    val region : String?,
    val endpoint : String?,
    val refresh : String?,
    val pool : PoolBean?,
)
