/*
 * Carries login response data: a user id and access and refresh tokens, plus optional account,
 * organization and MVNO details and a list of attribute maps.
 */
package com.ixvonia.sdk.client.bss.entity.response

/**
 * Only userId, accessToken and refreshToken are non-null; every other field may be null, and all
 * fields except custAttrValueList can be reassigned.
 */
data class SociaLoginData(
    var userId: String,
    var accessToken: String,
    var currencyType: String?,
    var enterpriseRemark: String?,
    var mvnoCode: String?,
    var mvnoId: String?,
    var mvnoName: String?,
    var orgCode: String?,
    var orgId: String?,
    var orgName: String?,
    var password: String?,
    var payType: String?,
    var refreshToken: String,
    var registerCountry: String?,
    var username: String?,
    val custAttrValueList: List<Map<String,String>>?,
)
