package com.ixvonia.sdk

import com.ixvonia.sdk.base.ServiceEnvironment

/**
 * The app's SDK entry: the configs put on it (server URLs, MVNO, merchant and client codes) are
 * copied into [ServiceEnvironment] by [buildConfig]. A key that was never put leaves its field as
 * it was.
 */
class LansaTra : BaseLansaTra() {

    override fun buildConfig() {
        config("BASE_URL")?.let { ServiceEnvironment.BASE_URL = it }
        config("PET_BBS_BASE_URL")?.let { ServiceEnvironment.PET_BBS_BASE_URL = it }
        config("MVNO_CODE")?.let { ServiceEnvironment.MVNO_CODE = it }
        config("MERCHANT_CODE")?.let { ServiceEnvironment.MERCHANT_CODE = it }
        config("MERCHANT_CODE_WEIXIN")?.let { ServiceEnvironment.MERCHANT_CODE_FOR_WEIXIN = it }
        config("CLIENTID")?.let { ServiceEnvironment.CLIENTID = it }
        config("CLIENTSECRET")?.let { ServiceEnvironment.CLIENTSECRET = it }
        config("PARTNER_CODE")?.let { ServiceEnvironment.PARTNER_CODE = it }
        config("ENTERPRISE_CODE")?.let { ServiceEnvironment.ENTERPRISE_CODE = it }
        config("BANNER_CHANNEL_CODE")?.let { ServiceEnvironment.BANNER_CHANNEL_CODE = it }
    }

    private fun config(key: String): String? = configs[key]?.toString()
}
