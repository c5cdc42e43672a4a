/*
 * Groups a user's profile and token fields into one data class with generated equals, hashCode and
 * copy.
 */
package com.ixvonia.sdk.usim.bean

/**
 * Only userId is non-null; accessToken, refreshToken and isBindPhone are var, so changing them
 * changes equals and hashCode, and omitted accountType and custAttrValueList become 0 and null.
 */
data class UserInfoBean(
        val userId: String,
        var accessToken: String?,
        var refreshToken: String?,
        val firstname: String?,
        val lastname: String?,
        val userCode: String?,
        val changImeiFlag: Boolean?,
        val registerCountry: String?,
        val enterpriseRemark: String?,
        val orgCode: String?,
        val orgName: String?,
        val orgId: String?,
        val mvnoCode: String?,
        val mvnoName: String?,
        val mvnoId: String?,
        val imei: String?,
        val payType: String?,
        var isBindPhone: Boolean?,
        val currencyType: String?,
        val accountType: Int = 0,
        val custAttrValueList: List<Map<String, String>>? = null
)
