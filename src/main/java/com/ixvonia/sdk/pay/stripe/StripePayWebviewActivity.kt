/*
 * Hosts the Stripe payment page in a DWebView and bridges it to native code. initData reads the
 * extras sent by StripePayImpl, fills info and normalises the URL. The page asks for info through
 * JSApi.getInfo and reports its outcome through JSApi.jumpToNativePage, which invokes
 * StripePayImpl.RESULT_WEB and closes the screen. Back press and cancel clear RESULT_WEB directly,
 * and onDestroy clears it whenever the screen is destroyed.
 */
package com.ixvonia.sdk.pay.stripe

import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.google.gson.JsonObject
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.BaseDWebActivity
import com.ixvonia.sdk.utils.LangUtils
import wendu.dsbridge.DWebView

class StripePayWebviewActivity : BaseDWebActivity() {
    companion object {
        const val INTENT_URL = "INTENT_URL"
        const val INTENT_PARAMS_OUTTRADENO = "INTENT_PARAMS_OUTTRADENO"
        const val INTENT_PARAMS_ACCESS_TOKEN = "INTENT_PARAMS_ACCESS_TOKEN"
        const val INTENT_PARAMS_LOGINCUSTOMERID = "INTENT_PARAMS_LOGINCUSTOMERID"
        const val INTENT_PARAMS_PROJECTNAME = "INTENT_PARAMS_PROJECTNAME"
        const val INTENT_PARAMS_PUBLISHKEY = "INTENT_PARAMS_PUBLISHKEY"
        const val INTENT_PARAMS_SESSIONID = "INTENT_PARAMS_SESSIONID"
    }
    /**
     * Payload returned to the page by getInfo; it is filled once in initData, with missing extras
     * stored as empty strings.
     */
    val info = JsonObject()

    override fun initDWebView() {
        DWebView.setWebContentsDebuggingEnabled(false);
        // Registered under the default null namespace before the base setup runs, so page calls to
        // getInfo and jumpToNativePage reach JSApi.
        getCurDWebView()?.addJavascriptObject(JSApi(), null)
        super.initDWebView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置沉浸式状态栏
        val decorView = getWindow().decorView
        // Lets content draw behind a transparent status bar.
        decorView.systemUiVisibility = decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        getWindow().statusBarColor = Color.TRANSPARENT
        // initData runs first so that this.url and info are set before initView is called.
        initData()
        initView()
    }
    private fun initData() {
        val url = intent.getStringExtra(INTENT_URL)
        val langType = LangUtils.getLangType()
        val outTradeNo = intent.getStringExtra(INTENT_PARAMS_OUTTRADENO)
        val accessToken = intent.getStringExtra(INTENT_PARAMS_ACCESS_TOKEN)
        val loginCustomerId = intent.getStringExtra(INTENT_PARAMS_LOGINCUSTOMERID)
        val projectName = intent.getStringExtra(INTENT_PARAMS_PROJECTNAME)
        val publishKey = intent.getStringExtra(INTENT_PARAMS_PUBLISHKEY)
        val sessionId = intent.getStringExtra(INTENT_PARAMS_SESSIONID)

        // langType is read from LangUtils at this point rather than taken from the intent.
        info.addProperty("langType", langType)
        info.addProperty("outTradeNo", outTradeNo ?: "")
        info.addProperty("access_token", accessToken ?: "")
        info.addProperty("loginCustomerId", loginCustomerId ?: "")
        info.addProperty("projectName", projectName ?: "")
        info.addProperty("publishKey", publishKey ?: "")
        info.addProperty("sessionId", sessionId ?: "")
        this.url = url

        //判断网址前边是否以http://、https://或file://开头，不是则加上http://
        val startStr = this.url?.run {
            startsWith("http://") || startsWith("HTTP://") ||
            startsWith("https://") || startsWith("HTTPS://") ||
            startsWith("file://") || startsWith("FILE://")
        }
        if (startStr != true) {
            this.url = "http://" + this.url
        }

        val uri = Uri.parse(this.url)
        // The query is cleared before logging, so access_token, sessionId and the other query
        // values stay out of the log.
        ULog.d("StripePayWebviewActivity url = ${uri.buildUpon().clearQuery().build()}")
    }

    override fun setPostData(): ByteArray {
        return byteArrayOf()
    }

    override fun setUrl(): String {
        return (if(intent.extras == null) null else intent?.extras?.getString("")) ?: ""
    }

    /**
     * With isPost false and empty post data, the page is loaded by a plain GET.
     */
    override fun isPost(): Boolean {
        return false
    }

    override fun webOnPageFinished(view: WebView?, url: String?) {

    }

    override fun webOnReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
    }

    override fun webShouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

    /**
     * A back press counts as a cancelled payment: the callback receives false and is then cleared
     * so it cannot fire a second time.
     */
    override fun dispatchBackPressed() {
        StripePayImpl.RESULT_WEB?.invoke(false)
        StripePayImpl.RESULT_WEB = null
        super.dispatchBackPressed()
    }

    override fun onDestroy() {
        // Covers the success path, which leaves RESULT_WEB set, as well as any other way the
        // screen closes.
        StripePayImpl.RESULT_WEB = null
        super.onDestroy()
    }

    inner class JSApi{
        @JavascriptInterface
        fun getInfo(msg: Any): String {
            ULog.d("JSApi getInfo ,params msg = $msg")
            // Compared with equals, so only the String "stripeInfo" returns the JSON; any other
            // value yields an empty string.
            if (msg == "stripeInfo") {
                return info.toString()
            }
            return ""
        }
        @JavascriptInterface
        fun jumpToNativePage(msg: Any) {
            ULog.d("JSApi jumpToNativePage ,params msg = $msg")
            // Messages other than the two handled here are only logged, and the screen stays open.
            if (msg == "toPaySuccess") {
                // finish then leads to onDestroy, which clears RESULT_WEB.
                StripePayImpl.RESULT_WEB?.invoke(true)
                finish()
            } else if (msg == "toPayCancel") {
                StripePayImpl.RESULT_WEB?.invoke(false)
                StripePayImpl.RESULT_WEB = null
                finish()
            }
        }
    }
}
