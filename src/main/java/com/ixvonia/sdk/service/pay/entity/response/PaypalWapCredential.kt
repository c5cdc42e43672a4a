package com.ixvonia.sdk.service.pay.entity.response

/**
 * Data of GetPaypalCredential for a web (non-SDK) source: the PayPal form fields, under the
 * server's keys.
 */
data class PaypalWapCredential(
    val invoice: String? = null,
    val notify_url: String? = null,
    val charset: String? = null,
    val add: String? = null,
    val business: String? = null,
    val upload: String? = null,
    val `return`: String? = null,
    val amount: Double? = null,
    val cmd: String? = null,
    val item_name: String? = null,
    val paypal_environment: String? = null,
    val currency_code: String? = null,
    val custom: String? = null
)
