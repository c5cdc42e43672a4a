package com.ixvonia.sdk.client.bss.entity.response.personal_info

/**
 * The user's personal data as returned by queryUserInfo, with the org/mvno the account belongs
 * to, the payment mode flag (basePayFlag) and the package first-use flag (pkgFirstFlag).
 */
data class AllPersonalInfo(
    val userCode: String,
    val phone: String?,
    val email: String?,
    val nickname: String?,
    val firstname: String?,
    val lastname: String?,
    val countryCode: String?,
    val identification: String?,
    val identificationType: String?,
    val gender: String?,
    val countryName: String?,
    val province: String?,
    val city: String?,
    val area: String?,
    val street: String?,
    val address: String?,
    val zipCode: String?,
    val company: String?,
    val basePayFlag: Boolean?,
    val orgCode: String?,
    val orgId: String?,
    val orgName: String?,
    val mvnoCode: String?,
    val mvnoId: String?,
    val mvnoName: String?,
    val enterpriseRemark: String?,
    val groupDiscFlag: String?,
    val pkgFirstFlag: Boolean?,
    val isBindPhone: Boolean? = null
)
