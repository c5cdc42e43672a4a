package com.ixvonia.sdk.pay.payonline

import android.net.http.SslError
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.BaseDWebActivity

/**
 * Shows the online cashier page from INTENT_URL. The page reports through the JS bridge
 * (jumpToNativePage "toPaySuccess" / "toPayCancel"); closing the page without a report hands
 * null to PayOnlineUtil.RESULT_WEB so the caller checks the order itself.
 */
class PayOnLineWebActivity : BaseDWebActivity() {

    companion object {
        const val INTENT_URL = "INTENT_URL"
    }

    override fun initDWebView() {
        getCurDWebView()?.addJavascriptObject(JSApi(), null)
        super.initDWebView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = intent.getStringExtra(INTENT_URL)
        initView()
    }

    override fun setUrl(): String = url ?: ""

    override fun isPost(): Boolean = false

    override fun setPostData(): ByteArray = byteArrayOf()

    override fun webOnReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel()
    }

    override fun webOnPageFinished(view: WebView?, url: String?) {
    }

    override fun webShouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = false

    override fun dispatchBackPressed() {
        report(null)
        super.dispatchBackPressed()
    }

    override fun onDestroy() {
        report(null)
        super.onDestroy()
    }

    private fun report(result: Boolean?) {
        PayOnlineUtil.RESULT_WEB?.invoke(result)
        PayOnlineUtil.RESULT_WEB = null
    }

    inner class JSApi {
        @JavascriptInterface
        fun jumpToNativePage(msg: Any) {
            ULog.d("PayOnLineWebActivity jumpToNativePage msg = $msg")
            // same messages as the Stripe page's bridge; value not given by the tree
            if (msg == "toPaySuccess") {
                report(true)
                finish()
            } else if (msg == "toPayCancel") {
                report(false)
                finish()
            }
        }
    }
}
