package com.ixvonia.sdk.service.pay.entity.response

/** Gateway answer of the Stripe credential call; "00000000" in [resultCode] is success. */
data class StripePayBase(
    val resultCode: String? = null,
    val data: StripePayCredential? = null
)
