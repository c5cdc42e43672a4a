/*
 * Mutable global settings read by the push client: BASE_URL prefixes the request URL, and
 * PARTNER_CODE and MERCHANT_CODE join each request body when they are non-null.
 */
package com.lansatra.push.report.api.base

object PushUrlEnvironment {
    var BANNER_HOME_TOP_POSITION: String? = null
    var BANNER_CHANNEL_CODE: String? = null
    var MVNO_CODE: String? = null
    var UPGRADE_URL: String? = null
    var WEB_URL: String? = null
    var MERCHANT_CODE : String? = "00"   //mvno商户id
    var MERCHANT_CODE_FOR_WEIXIN : String? = "01"   //mvno商户id
    var PARTNER_CODE: String? = null
    var CLIENTID : String? = null
    var CLIENTSECRET : String? = null
    //地址
    var BASE_URL: String? = "https://api.push-service.example/"
    var MP_BASE_URL: String? = null
    /**
     * Copies MP_BASE_URL once, when the object initialises, so it starts null; later assignments
     * to MP_BASE_URL do not change it.
     */
    var IMAGE_CONFIG_URL: String? = MP_BASE_URL

    var PET_BBS_BASE_URL: String? = null
    var PAY_PAYPAL_BASE_URL: String? = null
    var PAY_ALIPAY_BASE_URL: String? = null
    var PAY_WEIXIN_BASE_URL: String? = null
    var PAY_MIDTRANS_BASE_URL: String? = null

    var REAL_NAME_URL: String? = null

    //不同企业码
    var ENTERPRISE_CODE : String? = null
    var isOpenSensorsUpload : Boolean = false
}
