/*
 * startActivity passes the pay URL and returnUrl, and the activity loads the pay URL in the web
 * view. It reports through the static callback MidtransPayUtil.RESULT_WEB, which this class only
 * invokes and clears. report calls the callback and then nulls it, so whichever of return or back
 * comes first decides, and later paths find nothing to call. onDestroy nulls the callback without
 * calling it, so closing the page any other way reports nothing.
 */
package com.ixvonia.sdk.pay.midtrans

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.BaseDWebActivity

/**
 * Shows the Midtrans payment page. Reaching returnUrl reports the payment to
 * MidtransPayUtil.RESULT_WEB (false for a denied, cancelled, expired or failed transaction_status);
 * leaving with back reports false.
 */
internal class MidtransWebActivity : BaseDWebActivity() {

    companion object {
        private const val INTENT_URL = "INTENT_URL"
        private const val INTENT_RETURN_URL = "INTENT_RETURN_URL"

        fun startActivity(context: Context, payUrl: String, returnUrl: String) {
            val intent = Intent(context, MidtransWebActivity::class.java)
            intent.putExtra(INTENT_URL, payUrl)
            intent.putExtra(INTENT_RETURN_URL, returnUrl)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private var returnUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setUrl returns this field, so a missing extra gives an empty URL.
        url = intent.getStringExtra(INTENT_URL)
        returnUrl = intent.getStringExtra(INTENT_RETURN_URL)
        initView()
    }

    override fun setUrl(): String = url ?: ""

    override fun isPost(): Boolean = false

    override fun setPostData(): ByteArray = byteArrayOf()

    /**
     * Any certificate error cancels the load rather than proceeding.
     */
    override fun webOnReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel()
    }

    override fun webOnPageFinished(view: WebView?, url: String?) {
    }

    override fun webShouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val back = returnUrl
        // Prefix match on returnUrl; a null or empty returnUrl never matches.
        if (url != null && !back.isNullOrEmpty() && url.startsWith(back)) {
            val status = Uri.parse(url).getQueryParameter("transaction_status")
            ULog.d("MidtransWebActivity return, transaction_status=$status")
            // Only the four listed statuses count as failure; any other value, including a missing
            // parameter (null), reports success. For example, transaction_status=settlement gives
            // true and transaction_status=expire gives false.
            report(status !in listOf("deny", "cancel", "expire", "failure"))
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
        MidtransPayUtil.RESULT_WEB = null
        super.onDestroy()
    }

    private fun report(success: Boolean) {
        MidtransPayUtil.RESULT_WEB?.invoke(success)
        MidtransPayUtil.RESULT_WEB = null
    }
}
