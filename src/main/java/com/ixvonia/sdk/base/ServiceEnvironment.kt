package com.ixvonia.sdk.base

/**
 * Process-wide service settings: server addresses and the operator codes of the current
 * environment. Each value stays null until the configuration (LansaTra.buildConfig, the app's
 * host and URL config helpers) assigns it; readers handle null.
 */
object ServiceEnvironment {

    var BASE_URL: String? = null

    var MP_BASE_URL: String? = null

    var IMAGE_CONFIG_URL: String? = null

    var PET_BBS_BASE_URL: String? = null

    var REAL_NAME_URL: String? = null

    var UPGRADE_URL: String? = null

    var PAY_ALIPAY_BASE_URL: String? = null

    var PAY_MIDTRANS_BASE_URL: String? = null

    var PAY_PAYPAL_BASE_URL: String? = null

    var PAY_WEIXIN_BASE_URL: String? = null

    var CLIENTID: String? = null

    var CLIENTSECRET: String? = null

    var PARTNER_CODE: String? = null

    var MVNO_CODE: String? = null

    var ENTERPRISE_CODE: String? = null

    var MERCHANT_CODE: String? = null

    var MERCHANT_CODE_FOR_WEIXIN: String? = null

    var BANNER_CHANNEL_CODE: String? = null

    var BANNER_HOME_TOP_POSITION: String? = null
}
