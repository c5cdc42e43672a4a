/*
 * Shows a web page in a DWebView under a fixed headline and exposes a JavaScript bridge object
 * that the page can call. initArgs keeps the "receive_message_param" intent extra, and getLoginMsg
 * hands it back to the page. initView sets the headline, then the error page, then the web view,
 * whose setup registers JSApi before the base class finishes it. No POST data is supplied, and the
 * page and URL hooks are left empty.
 */
package com.ixvonia.ui.main.settings

import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.ixvonia.connect.databinding.CommPageDwebviewWithTitleBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseDWebActivity
import com.ixvonia.ui.common.base.BaseViewModel
import com.lanrotor.lansatra.R
import wendu.dsbridge.DWebView

class ReceiveMessageWeb : BaseDWebActivity() {

    private val binding: CommPageDwebviewWithTitleBinding by lazy {
        CommPageDwebviewWithTitleBinding.inflate(layoutInflater)
    }

    /**
     * Null when the intent carried no such extra; getLoginMsg then returns an empty string.
     */
    var param:String? = null

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_setting_receive_message_web)
        initErrorPage()
        initDWebView()
    }

    override fun bindingContentView(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return null
    }

    override fun initDWebView() {
        DWebView.setWebContentsDebuggingEnabled(false)
        // JSApi is added with a null namespace before super.initDWebView runs, so the bridge holds
        // it by the time the base setup continues.
        curDWebView.addJavascriptObject(JSApi(), null)
        super.initDWebView()
    }

    override fun initArgs(intent: Intent): Boolean {
        param = intent.getStringExtra("receive_message_param")
        return super.initArgs(intent)
    }

    /**
     * Together with the empty array from setPostData, this declares that no request body is
     * supplied.
     */
    override fun isPost(): Boolean {
        return false
    }

    override fun setPostData(): ByteArray {
        return byteArrayOf()
    }

    override fun setUrl(): String? {
        return if (intent.extras != null) intent.extras?.getString("") else null
    }

    override fun doBusiness() {
    }

    override fun initData() {
    }

    override fun webOnPageFinished(view: WebView, url: String) {
    }

    override fun webOnReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
    }

    override fun webShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return false
    }

    inner class JSApi {
        @JavascriptInterface
        fun closeDialog(msg: Any): String {
            // finish ends the activity, yet the string is still returned: msg "x" yields
            // "xcloseDialog".
            finish()
            return "$msg" + "closeDialog"
        }

        @JavascriptInterface
        fun invoiceCallback(msg: Any): String {
            ULog.d("JSApi invoiceCallback 1 params")
            return msg.toString() + "invoiceCallback"
        }

        /**
         * This three-argument overload ignores msg and invoiceStatus and echoes orderSN back.
         */
        @JavascriptInterface
        fun invoiceCallback(msg: Any, orderSN: String, invoiceStatus: String): String {
            ULog.d("JSApi invoiceCallback 2 params")
            return orderSN
        }

        @JavascriptInterface
        fun getLoginMsg(msg: Any): String {
            return param ?: ""
        }

    }
}
