package com.ixvonia.ui.common.pay.cybersource

/**
 * The form a CyberSource web payment posts: its action URL, its input fields, and the order
 * being paid.
 */
data class CbsWebParamsBean(
    val orderId: String? = null,
    val formAction: String? = null,
    val formInput: String? = null
)
