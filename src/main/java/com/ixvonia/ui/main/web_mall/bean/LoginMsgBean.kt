/*
 * Holds the login payload that WebMallViewModel serializes for the H5 page.
 */
package com.ixvonia.ui.main.web_mall.bean

import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.utils.RequestUtil

/**
 * Default values are evaluated on each construction, so every instance gets a fresh streamNo and
 * the current environment codes unless a caller passes them.
 */
data class LoginMsgBean(
    val streamNo: String? = RequestUtil.getStreamNo(),
    val loginCustomerId: String?,
    val access_token: String?,
    val userName: String? = null,
    val langType: String?,
    val mvnoId: String?,
    val orgId: String?,
    val imei: String?,
    val orgCode: String?,
    val partnerCode: String?,
    val app_version: String? = null,
    val userHadGuide: Boolean? = null,
    val channelType: String? = null,
    var iso2: String? = null,
    val userCode: String? = null,
    val mvnoCode: String? = ServiceEnvironment.MVNO_CODE,
    val clientId: String? = ServiceEnvironment.CLIENTID,
    val clientSecret: String? = ServiceEnvironment.CLIENTSECRET,
    val enterpriseCode: String? = ServiceEnvironment.ENTERPRISE_CODE,
    val themeSwitch: Int = 0
)
