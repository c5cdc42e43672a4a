/*
 * startActivity puts the environment URL, form params, charset and returnUrl into the intent.
 * onCreate reads the URL and returnUrl, isPost returns true, and setPostData builds the request
 * body from params. The outcome goes to the static PaypalUtil.RESULT_WEB: a navigation starting
 * with returnUrl reports true and back reports false. report clears the callback after one call,
 * and onDestroy clears it without calling.
 */
package com.ixvonia.sdk.pay.paypal

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.ixvonia.sdk.base.BaseDWebActivity

/**
 * Posts the PayPal form parameters to the PayPal environment URL. Reaching returnUrl reports
 * success; leaving with back reports false.
 */
class PaypalWebActivity : BaseDWebActivity() {

    companion object {
        private const val INTENT_URL = "INTENT_URL"
        private const val INTENT_PARAMS = "INTENT_PARAMS"
        private const val INTENT_CHARSET = "INTENT_CHARSET"
        private const val INTENT_RETURN_URL = "INTENT_RETURN_URL"

        @JvmStatic
        fun startActivity(context: Context, environment: String?, params: String, charset: String?, returnUrl: String?) {
            val intent = Intent(context, PaypalWebActivity::class.java)
            intent.putExtra(INTENT_URL, environment)
            intent.putExtra(INTENT_PARAMS, params)
            intent.putExtra(INTENT_CHARSET, charset)
            intent.putExtra(INTENT_RETURN_URL, returnUrl)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private var returnUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = intent.getStringExtra(INTENT_URL)
        returnUrl = intent.getStringExtra(INTENT_RETURN_URL)
        initView()
    }

    override fun setUrl(): String = url ?: ""

    override fun isPost(): Boolean = true

    /**
     * Encodes params in the given charset, or UTF-8 when the extra is null or empty. An unknown
     * name such as "nope" makes charset() throw, and the catch falls back to the platform default,
     * which is UTF-8 on Android.
     */
    override fun setPostData(): ByteArray {
        val params = intent.getStringExtra(INTENT_PARAMS) ?: ""
        val charset = intent.getStringExtra(INTENT_CHARSET)
        return try {
            params.toByteArray(charset(if (charset.isNullOrEmpty()) "UTF-8" else charset))
        } catch (e: Exception) {
            params.toByteArray()
        }
    }

    override fun webOnReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel()
    }

    override fun webOnPageFinished(view: WebView?, url: String?) {
    }

    override fun webShouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val back = returnUrl
        // Prefix match, so the return page with added query parameters still counts; a null or
        // empty returnUrl never reports success.
        if (url != null && !back.isNullOrEmpty() && url.startsWith(back)) {
            report(true)
            finish()
            return true
        }
        return false
    }

    override fun dispatchBackPressed() {
        report(false)
        super.dispatchBackPressed()
    }

    override fun onDestroy() {
        PaypalUtil.RESULT_WEB = null
        super.onDestroy()
    }

    /**
     * Invokes and then nulls the callback, so only the first of return or back reaches the caller.
     */
    private fun report(success: Boolean) {
        PaypalUtil.RESULT_WEB?.invoke(success)
        PaypalUtil.RESULT_WEB = null
    }
}
