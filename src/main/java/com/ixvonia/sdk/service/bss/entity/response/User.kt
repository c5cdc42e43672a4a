package com.ixvonia.sdk.service.bss.entity.response

/**
 * The account the server returns on login; the app stores it as a UserBean.
 */
data class User(
    var userId: String,
    var accessToken: String? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var userCode: String? = null,
    var changImeiFlag: Boolean? = null,
    var registerCountry: String? = null,
    var enterpriseRemark: String? = null,
    var orgCode: String? = null,
    var orgName: String? = null,
    var orgId: String? = null,
    var mvnoCode: String? = null,
    var mvnoName: String? = null,
    var mvnoId: String? = null,
    var imei: String? = null,
    var payType: String? = null,
    var isBindPhone: Boolean? = null,
    var currencyType: String? = null,
    var custAttrValueList: List<Map<String, String>>? = null
)
