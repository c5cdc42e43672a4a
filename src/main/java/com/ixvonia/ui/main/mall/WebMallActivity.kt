/*
 * Hosts a shop web page in a DSBridge WebView and connects it to native features through a
 * JavaScript bridge. Arguments come from the intent. initData loads the user through the view
 * model, may look up a title, and then loads the URL the view model supplies. The WebView and
 * Chrome clients update the progress bar, send payment-scheme links to external apps, and switch
 * the ViewStateManager to "http_error" on connection-level failures; that state's listener reloads
 * the page. JsApi methods read the same area, type, title and host fields. They gate login data on
 * the current host and debounce navigation calls through isValid.
 */
package com.ixvonia.ui.main.mall

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.activity.viewModels
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.main.R

import kotlin.math.abs

import kotlinx.coroutines.launch

import wendu.dsbridge.DWebView

/**
 * Web商城/单一国家Web页面
 */
@Route(path = "/main/activity_web_mall")
open class WebMallActivity : CommonActivity() {

    /**
     * area, type and title are filled from the intent by initArgs and read again by initData,
     * getInfo and WebLoading.
     */
    private var area: String? = null
    private var type: Int? = null
    private var title: String? = null
    private var stateManager: ViewStateManager? = null
    /**
     * startHost is the host of the first loaded URL. pageHost follows each page start, and
     * getLoginMsg compares the two case-insensitively.
     */
    private var startHost: String? = null
    private var pageHost: String? = null

    /**
     * 防抖
     */
    private var lastClickTime = 0L

    /**
     * Calls to isValid are accepted only when more than this many milliseconds have passed since
     * the last accepted call.
     */
    companion object {
        private var DEBOUNCING_DEFAULT_VALUE: Long = 500
    }

    private val viewModel: WebMallViewModel by viewModels()

    override fun bindViewModel(): WebMallViewModel {
        return viewModel
    }

    override fun bindLayout(): Int {
        return R.layout.activity_web_mall
    }

    /**
     * A missing "type" extra becomes -1. The method always returns true, and onNewIntent calls it
     * again to replace the stored values.
     */
    override fun initArgs(intent: Intent): Boolean {
        area = intent.getStringExtra("area")
        type = intent.getIntExtra("type", -1)
        title = intent.getStringExtra("title")
        ULog.d(TAG, "initArgs area = $area , type = $type , title = $title")
        return true
    }

    /**
     * The bridge object is registered with a null namespace, so the page calls JsApi methods by
     * their bare names. Remote content debugging is turned off.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        initWebView(findViewById(R.id.dWebview))
        openHardwareAcceleration(findViewById<DWebView>(R.id.dWebview)) //开启硬件加速
        findViewById<DWebView>(R.id.dWebview).addJavascriptObject(JsApi(), null) //使用【对象映射】机制注入，@JavascriptInterface注解标识方法可以在前端调用
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * 监听Back按键事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first steps through the WebView history. back() runs only when there is no history
        // left, and the event is consumed in both cases.
        if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<DWebView>(R.id.dWebview)?.canGoBack() == true) {    //  判断webView是否可以回退
                findViewById<DWebView>(R.id.dWebview)?.goBack()
            } else {
                back()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The page loads only if initUserInfo returns a user; a null result leaves the WebView empty.
     * For any type other than 1, the title is replaced by the view model's title for the area.
     */
    override fun initData() {
        lifecycleScope.launch {
            viewModel.initUserInfo()?.let {
                viewModel.updateUser(it)
                if (type != 1) {
                    area?.let {
                        title = viewModel.getTitle(it)
                    }
                }
                initPage()
            }
        }
        // The state manager wraps webContent. When its listener receives the "http_error" state
        // that showErrorPage sets, it reloads the page.
        stateManager = ViewStateManager.builder(this)
            .contentView(findViewById(R.id.webContent))
            .overallView(findViewById(R.id.parentView))
            .listener { state, _ ->
                when (state) {
                    "http_error" -> reLoadPage()
                }
            }
            .bulid()
    }

    /**
     * Both hosts start equal here, so getLoginMsg answers until a navigation to another host. For
     * example, if the start URL has host a.example and the page later goes to b.example, pageHost
     * becomes b.example and getLoginMsg returns "".
     */
    private fun initPage() {
        viewModel.getPackageLoadUrl().let {
            startHost = Uri.parse(it).host
            pageHost = startHost
            findViewById<DWebView>(R.id.dWebview)?.apply {
                loadUrl(it)
                SensorsDataAutoTrackHelper.loadUrl2(this,it)
            }
            ULog.d("WebMallActivity loadUrl = $it")
        }
    }

    /**
     * The error state is cleared before the reload, so the content view is back when the page
     * loads again.
     */
    private fun reLoadPage() {
        stateManager?.reset()
        findViewById<DWebView>(R.id.dWebview)?.reload()
        ULog.d("WebMallActivity webView reload")
    }

    /**
     * Later user changes from the repository are pushed into the view model. Null emissions are
     * only logged.
     */
    override fun doBusiness() {
        viewModel.userRepository.userLiveData().observe(this, Observer {
            if (it != null) {
                viewModel.updateUser(it)
            }else{
                ULog.d("userRepository userLiveData is null")
            }
        })
    }

    /**
     * The view model's user agent is put in front of the default one, not in place of it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(webView: DWebView) {
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.settings.apply {
            //设置UA
            userAgentString = viewModel.getUserAgent() + userAgentString
            //设置优先加载
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            textSize = WebSettings.TextSize.NORMAL
            javaScriptEnabled = true
            allowFileAccess = true    // 设置允许访问文件数据
            setSupportZoom(true)    // 支持缩放
            displayZoomControls = false   // 设置原生的缩放控件
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS    // 自适应屏幕
            loadWithOverviewMode = true
            builtInZoomControls = true  // 设置可以支持缩放
            //支持Web内容 HTTP跟HTTPS混合模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
            }
            setCacheMode(WebSettings.LOAD_DEFAULT)  // 设置缓存模式
            // 开启DOM storage API 功能
            setDomStorageEnabled(true)
            // 开启Database storage API功能
            setDatabaseEnabled(true)
            // Database and app cache files go into app-private directories named "db" and "cache".
            val cacheDirPath = applicationContext.getDir("db", Context.MODE_PRIVATE).path
            databasePath = cacheDirPath
            // 开启AppCache
            setAppCacheEnabled(true)
            val appCachePath = applicationContext.getDir("cache", Context.MODE_PRIVATE).path
            setAppCachePath(appCachePath)
            // 5 * 1024 * 1024 = 5,242,880 bytes of app cache.
            setAppCacheMaxSize((5 * 1024 * 1024).toLong())
            setGeolocationEnabled(true)
            //支持Web内容 HTTP跟HTTPS混合模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
            }
            // Network images stay blocked until onPageFinished unblocks them, so text and layout
            // load first.
            blockNetworkImage = true

        }
        webView.webViewClient = initWebViewClient()
        webView.webChromeClient = initWebChromeClient()
    }

    private fun initWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Each page start updates pageHost and clears any error state. A null url yields a
             * null host.
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d(TAG, "WebMallActivity onPageStarted")
                pageHost = Uri.parse(url ?: "").host
                stateManager?.reset()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d(TAG, "WebMallActivity onPageFinished")
                view?.settings?.blockNetworkImage = false
            }

            /**
             * Every URL is handled here and true is always returned. The payment schemes go to an
             * external app, and anything else is loaded in this same WebView with an analytics
             * mirror call.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                ULog.d(TAG, "shouldOverrideUrlLoading url = $url")
                url.let {
                    when {
                        // If no installed app can handle the scheme, startActivity throws. The
                        // exception is caught and the URL falls through to view.loadUrl below.
                        it.startsWith("alipays:") || it.startsWith("alipay") -> {
                            try {
                                startActivity(Intent("android.intent.action.VIEW", Uri.parse(it)))
                                return true
                            } catch (e: Exception) {
                                // 无法唤起外部应用时交由WebView加载
                            }
                        }
                        it.startsWith("weixin://wap/pay?") -> {
                            try {
                                startActivity(Intent("android.intent.action.VIEW", Uri.parse(it)))
                                return true
                            } catch (e: Exception) {
                                // 无法唤起外部应用时交由WebView加载
                            }
                        }
                        it.startsWith("upwrp://uppayservice/?") -> {
                            try {
                                startActivity(Intent("android.intent.action.VIEW", Uri.parse(it)))
                                return true
                            } catch (e: Exception) {
                                // 无法唤起外部应用时交由WebView加载
                            }
                        }
                        else -> {
                            // This payment host is loaded with an explicit referer header, both in
                            // the WebView and in the analytics call.
                            if (it.startsWith("https://wx.tenpay.com")) {
                                val extraHeaders = HashMap<String, String>()
                                extraHeaders["referer"] = "http://shop.example"
                                view.loadUrl(url, extraHeaders)
                                SensorsDataAutoTrackHelper.loadUrl2(view,url,extraHeaders)
                                return true
                            }
                        }
                    }
                }
                view.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(view,url)
                return true
            }

            /**
             * Calling super leaves the SSL error to the default WebViewClient handling. Here it is
             * only logged.
             */
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                ULog.i(TAG, "onReceivedSslError: ------->errorCode$error")
            }

            /**
             * This is the older callback for the whole page. Only the failures that handleError
             * accepts switch to the error state.
             */
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                ULog.i(TAG, "onReceivedError: ------->errorCode" + errorCode + ":" + description)
                if (handleError(errorCode, description)) {
                    showErrorPage("3", "onReceivedError -------> errorCode" + errorCode + ":" + description)
                }
            }

            /**
             * On API 23 and later, only main-frame failures can show the error state, so failed
             * sub-resources are ignored. On older versions this callback only logs.
             */
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val code = error?.errorCode
                    val msg = error?.description
                    ULog.i(TAG, "onReceivedError:" + error + " , code = " + code + " , msg = " + msg)
                    if (request?.isForMainFrame == true && handleError(code, msg.toString())) {
                        showErrorPage("4", "onReceivedError code = $code , msg = $msg")
                    }
                } else {
                    ULog.i(TAG, "onReceivedError:" + error)
                }
            }

            /**
             * HTTP status errors are only logged and never switch to the error state.
             */
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                val code = errorResponse?.statusCode
                val msg = errorResponse?.reasonPhrase
                ULog.d("onReceivedHttpError , code = ${code} ,message = ${msg}")
            }
        }
    }

    /**
     * Returns true for timeout or connect errors with any description. A host-lookup error counts
     * only with one of the two listed descriptions. For example, ERROR_HOST_LOOKUP with
     * "net::ERR_NAME_NOT_RESOLVED" gives true, while the same code with any other text gives
     * false. A null code gives false.
     */
    private fun handleError(errorCode: Int?, description: String?): Boolean {
        return ((errorCode != null && errorCode == WebViewClient.ERROR_TIMEOUT)
                || (errorCode != null && errorCode == WebViewClient.ERROR_CONNECT)
                || (errorCode != null && errorCode == WebViewClient.ERROR_HOST_LOOKUP
                && (description == "net::ERR_NAME_NOT_RESOLVED" || description == "net::ERR_INTERNET_DISCONNECTED")))
    }

    private fun initWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
                ULog.i(TAG, "onReceivedTitle:title ------>$title")
                // Before API 23, the page title is the only error signal. Any title containing
                // "404", "500" or "Error" shows the error state.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                        showErrorPage("1", "onReceivedTitle")
                    }
                }
            }

            /**
             * The bar is made visible on each update and hidden once progress reaches 100. A new
             * navigation therefore shows it again from its first progress report.
             */
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (findViewById<ProgressBar>(R.id.progressBar).visibility == View.GONE) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                }
                findViewById<ProgressBar>(R.id.progressBar)?.progress = newProgress
                findViewById<ProgressBar>(R.id.progressBar).postInvalidate()
                if (newProgress >= 100) {
                    findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                }
                ULog.d("WebChromeClient progressBar progress ${newProgress}")
            }
        }
    }

    /**
     * The code and msg arguments are not read. The method only switches the state manager to
     * "http_error", which initData's listener answers with a reload.
     */
    private fun showErrorPage(code: String? = null, msg: String? = null) {
        ULog.d("errorMessage = ")
        stateManager?.showState("http_error")
    }

    // 开启硬件加速
    private fun openHardwareAcceleration(webView: WebView?) {
        webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Only the stored arguments are refreshed. Later getInfo and WebLoading calls see the new
     * values.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            initArgs(it)
        }
    }


    /**
     * js Api
     */
    @SuppressLint("JavascriptInterface")
    inner class JsApi {

        /**
         * Login data is returned only while the current page host matches the start host, ignoring
         * case. Otherwise the method returns "".
         */
        @JavascriptInterface
        fun getLoginMsg(msg: Any?): String {
            ULog.d("WebMallActivity JSApi getLoginMsg ,params msg = $msg")
            if (!pageHost.equals(startHost, true)) return ""
            val loginMsg = viewModel.getLoginMsg()
            ULog.d("WebMallActivity JSApi getLoginMsg , loginMsg = $loginMsg")
            return loginMsg
        }

        @JavascriptInterface
        fun getChannelCode(msg: Any?): String {
            ULog.d("WebMallActivity JSApi getChannelCode ,params msg = $msg")
            val channelCode = ServiceEnvironment.BANNER_CHANNEL_CODE ?: ""
            ULog.d("WebMallActivity JSApi getChannelCode , channelCode = $channelCode")
            return channelCode
        }

        /**
         * A null type is passed as -1, the same default initArgs uses.
         */
        @JavascriptInterface
        fun getInfo(msg: Any?): String {
            ULog.d("WebMallActivity JSApi getInfo ,params msg = $msg")
            val info = viewModel.getInfo(msg,area,type?:-1,title)
            ULog.d("WebMallActivity JSApi getInfo , info = $info")
            return info
        }

        /**
         * Debounced through isValid. The argument must be a String, because it is cast before
         * being passed to the view model.
         */
        @JavascriptInterface
        fun showProductDetail(goodsId: Any?) {
            ULog.d("WebMallActivity JSApi showProductDetail , goodsId = $goodsId")
            if (isValid()) {
                viewModel.toGoodsDetails(goodsId as String)
            }
        }

        /**
         * The activity is closed, and the message is echoed back with "closeDialog" appended.
         */
        @JavascriptInterface
        fun closeDialog(msg: Any?): String {
            finish()
            ULog.d("WebMallActivity JSApi closeDialog")
            return msg.toString() + "closeDialog"
        }

        /**
         * Debounced through isValid. The argument's string form is handed to BannerUtil.
         */
        @JavascriptInterface
        fun jumpToNativePage(msg: Any?){
            ULog.d("WebMallActivity JSApi jumpToNativePage ,params msg = $msg")
            if(isValid()){
                BannerUtil.jumpToNativePage(msg.toString())
            }
        }

        /**
         * A null message does nothing. The page's answer is stored in WebAppConfig.singleCountry.
         */
        @JavascriptInterface
        fun WebLoading(msg: Any?){
            ULog.d("WebMallActivity JSApi WebLoading ,params msg = $msg")
            if (msg != null) {
                WebAppConfig.singleCountry = msg == true
                // Any value other than true opens the route the application's route manager holds
                // as webMallActivity, with the current type, title and area, and then closes this
                // activity.
                if (msg != true) {
                    ARouter.getInstance().build(MyApplication.instance.routeManager.webMallActivity)
                        .withInt("type", type ?: -1)
                        .withString("title", title)
                        .withString("area", area)
                        .navigation()
                    finish()
                }
            }
        }
    }


    /**
     * Every WebView placed directly in webContent is destroyed before the container is emptied.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<FrameLayout>(R.id.webContent)?.apply {
            children.forEach { view ->
                if (view is WebView){
                    view.destroy()
                }
            }
        }
        findViewById<FrameLayout>(R.id.webContent)?.removeAllViews()
        Log.d("debug","WebMallActivity onDestroy")
    }

    /**
     * The check is debounced over DEBOUNCING_DEFAULT_VALUE, and only accepted calls move
     * lastClickTime. For example, with lastClickTime 1000, a call at 1300 differs by 300 and is
     * rejected, leaving 1000. A call at 1600 differs by 600 and is accepted, setting 1600. abs
     * keeps a backward clock change from blocking calls.
     */
    private fun isValid():Boolean{
        val currentTime = System.currentTimeMillis()
        ULog.d("isValid current = $currentTime , last = $lastClickTime")
        val flag = abs(currentTime - lastClickTime) > DEBOUNCING_DEFAULT_VALUE
        if(flag){
            lastClickTime = currentTime
        }
        ULog.d("isValid $flag")
        return flag
    }

}
