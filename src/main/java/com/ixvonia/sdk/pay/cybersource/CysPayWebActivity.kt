/*
 * requestPayWebView passes the title, html and returnUrl through the intent and the listener
 * through a companion field. The activity then renders the html, watches each navigation for
 * returnUrl, and reports once. The listener sits in one static slot shared by all instances, so a
 * second request made before the first ends replaces the first listener. Each report path nulls
 * the listener, and onDestroy nulls it too, so the listener fires at most once and closing the
 * page any other way reports nothing.
 */
package com.ixvonia.sdk.pay.cybersource

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.ixvonia.sdk.base.BaseDWebActivity

/**
 * Loads the auto-posting CyberSource form (html) and reports to the listener: reaching returnUrl
 * is success, leaving with back is a failure.
 */
internal class CysPayWebActivity : BaseDWebActivity() {

    interface PayListener {
        fun onPaySuccess()
        fun onPayFail(errorMsg: String)
    }

    companion object {
        private const val INTENT_TITLE = "INTENT_TITLE"
        private const val INTENT_HTML = "INTENT_HTML"
        private const val INTENT_RETURN_URL = "INTENT_RETURN_URL"

        /**
         * Static, so it outlives the activity; only requestPayWebView sets it.
         */
        private var listener: PayListener? = null

        fun requestPayWebView(context: Context, title: String, html: String, returnUrl: String, payListener: PayListener) {
            listener = payListener
            val intent = Intent(context, CysPayWebActivity::class.java)
            intent.putExtra(INTENT_TITLE, title)
            intent.putExtra(INTENT_HTML, html)
            intent.putExtra(INTENT_RETURN_URL, returnUrl)
            // NEW_TASK lets a non-activity context, such as the application, start this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private var returnUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        returnUrl = intent.getStringExtra(INTENT_RETURN_URL)
        initView()
        val html = intent.getStringExtra(INTENT_HTML) ?: ""
        // The form arrives as an HTML string rather than a URL; a null base URL makes WebView
        // treat the page as about:blank.
        getCurDWebView()?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    override fun setUrl(): String = url ?: ""

    override fun isPost(): Boolean = false

    override fun setPostData(): ByteArray = byteArrayOf()

    override fun webOnReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // cancel() refuses the page on any certificate error instead of proceeding.
        handler?.cancel()
    }

    override fun webOnPageFinished(view: WebView?, url: String?) {
    }

    override fun webShouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val back = returnUrl
        // Prefix match, so returnUrl followed by a path or query string counts as success; a null
        // or empty returnUrl never matches, and then only back reports.
        if (url != null && !back.isNullOrEmpty() && url.startsWith(back)) {
            listener?.onPaySuccess()
            listener = null
            finish()
            return true
        }
        return false
    }

    override fun dispatchBackPressed() {
        listener?.onPayFail("cancel")
        listener = null
        super.dispatchBackPressed()
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }
}
