package com.ixvonia.sdk.pay.stripe

import android.content.Context

/**
 * Stripe web checkout: builds the checkout URL and opens it in StripePayWebviewActivity.
 */
interface StripePayInterface {

    fun payWap(
        context: Context,
        access_token: String?,
        loginCustomerId: String?,
        mvno: String?,
        outTradeNo: String?,
        publishKey: String?,
        sessionId: String?,
        stripeEnvironment: String?,
        result: ((Boolean) -> Unit)?
    )

    fun startStripeWebView(context: Context, url: String, params: Map<String, String>)
}
