/*
 * Hosts a DSBridge web view that loads a mall page, gives the page's scripts native data and
 * navigation, and turns main-frame network failures into a retry state. Intent extras fill area,
 * type and title. initData fetches the user on an IO coroutine, may resolve a title, and then
 * loads the view model's URL on the main thread, recording its host as startHost. The web view
 * client updates pageHost on every page start, sends payment schemes to external apps and adds a
 * referer for tenpay links. The JsApi methods read that host pair, the view model and the intent
 * fields.
 */
package com.ixvonia.ui.main.web_mall

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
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

import androidx.activity.viewModels
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.ActivityWebMallBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.BannerUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.absoluteValue

import wendu.dsbridge.DWebView

class WebMallActivity : CommonActivity() {

    /**
     * Inflated on first access; bindingLayout and every view lookup share this one instance.
     */
    private val binding by lazy {
        ActivityWebMallBinding.inflate(layoutInflater)
    }

    private val viewModel: WebMallViewModel by viewModels()

    companion object {
        // Window in milliseconds that isValid uses to drop repeated bridge calls.
        private const val DEBOUNCING_DEFAULT_VALUE = 500L
    }

    /**
     * Refreshed by onNewIntent, passed to getInfo, and sent again when WebLoading relaunches the
     * activity; title can be replaced by viewModel.getTitle in initData.
     */
    private var area: String? = null
    /**
     * Becomes -1 when the extra is absent; only the value 1 skips the title lookup in initData.
     */
    private var type: Int? = null
    private var title: String? = null

    /**
     * 上一次点击的时间
     */
    private var lastClickTime: Long = 0

    /**
     * Built in initData and null before then, so callers reach it through ?.
     */
    private var stateManager: ViewStateManager? = null
    /**
     * startHost is the host of the first loaded URL; pageHost is the host of the latest page
     * start. getLoginMsg compares the two.
     */
    private var startHost: String? = null
    private var pageHost: String? = null

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): WebMallViewModel = viewModel

    /**
     * Always returns true. A missing area or title stays null, and a missing type becomes -1.
     */
    override fun initArgs(intent: Intent): Boolean {
        area = intent.getStringExtra("area")
        type = intent.getIntExtra("type", -1)
        title = intent.getStringExtra("title")
        ULog.d(TAG,"initArgs area = $area , type = $type , title = $title")
        return true
    }

    /**
     * Settings and clients are installed before the JS object is registered with a null namespace.
     * setWebContentsDebuggingEnabled is static, so it applies to every WebView in the process.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        initWebView(binding.dWebview)
        openHardwareAcceleration(binding.dWebview)
        binding.dWebview.addJavascriptObject(JsApi(), null)
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * Back steps through web history first and returns false only when there is none.
     */
    override fun onHandleBackPressed(): Boolean {
        if (binding.dWebview.canGoBack()) {
            binding.dWebview.goBack()
            return true
        }
        return false
    }

    /**
     * The page loads only when initUserInfo returns a user; a null user leaves the web view empty.
     * The state manager is built synchronously, and its listener reloads the page whenever the
     * "http_error" state is reported, which is the state showErrorPage shows.
     */
    override fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val userBean = viewModel.initUserInfo()
            userBean?.let {
                viewModel.updateUser(it)
                if (type != 1) {
                    // For example, type -1 (extra missing) with area set overwrites the intent
                    // title, while type 1 keeps it.
                    area?.let { currentArea -> title = viewModel.getTitle(currentArea) }
                }
                // WebView calls must run on its UI thread, so the load switches back to Main.
                withContext(Dispatchers.Main) { initPage() }
            }
        }
        stateManager = ViewStateManager.builder(this@WebMallActivity)
            .contentView(binding.webContent)
            .overallView(binding.parentView)
            .listener { state, _ ->
                if (state == "http_error") {
                    reLoadPage()
                }
            }.bulid()
    }

    /**
     * Both hosts start equal, so getLoginMsg answers until navigation reaches another host. A URL
     * without a host sets both to null, and null equals null here, so the check still passes. The
     * same URL is passed to JSHookAop after each loadUrl.
     */
    private fun initPage() {
        viewModel.getPackageLoadUrl().let {
            startHost = Uri.parse(it).host
            pageHost = startHost
            binding.dWebview?.let { web ->
                web.loadUrl(it)
                JSHookAop.loadUrl(web, it)
            }
            ULog.d("WebMallActivity loadUrl = $it")
        }
    }

    /**
     * Clears the error state before reloading, so a failed reload can show it again.
     */
    private fun reLoadPage() {
        stateManager?.reset()
        binding.dWebview?.reload()
        ULog.d("WebMallActivity webView reload")
    }

    /**
     * Keeps the view model's user in step with the repository's live data while the activity is
     * observed; null emissions are only logged.
     */
    override fun doBusiness() {
        viewModel.userRepository.userLiveData().observe(this) {
            if (it != null) {
                viewModel.updateUser(it)
            } else {
                ULog.d(msg = "userRepository userLiveData is null")
            }
        }
    }


    /**
     * The view model's user agent is prefixed to the default one: a prefix "P" and default "D"
     * give "PD". The database path is an app-private directory. Network images stay blocked until
     * onPageFinished first clears the flag.
     */
    private fun initWebView(webView: DWebView) {
        webView.run {
            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            settings.run {
                userAgentString = viewModel.getUserAgent() + userAgentString
                //渲染优先级
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                //设置文字默认大小
                textSize = WebSettings.TextSize.NORMAL
                //设置 webview 是否可以执行脚本
                javaScriptEnabled = true
                //设置 webview 是否可以访问文件
                allowFileAccess = true
                //设置 webview 是否支持缩放
                setSupportZoom(true)
                //取消 webview 缩放按钮显示
                displayZoomControls = false
                //设置布局算法
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                //以概览模式加载页面
                loadWithOverviewMode = true
                //启用内置缩放
                builtInZoomControls = true
                //允许混合内容
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                //开启缓存
                cacheMode = WebSettings.LOAD_DEFAULT
                //设置是否支持 Localstorage
                setDomStorageEnabled(true)
                //设置是否支持数据库
                setDatabaseEnabled(true)
                // getDir creates the directory when it is missing and returns the existing one
                // otherwise.
                val dir = applicationContext.getDir("db", Context.MODE_PRIVATE).path
                databasePath = dir
                // 启用地理定位
                setGeolocationEnabled(true)
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                //页面加载完成前先不加载网络图片
                setBlockNetworkImage(true)
            }
            webViewClient = initWebViewClient()
            webChromeClient = initWebChromeClient()
        }
    }

    private fun initWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Runs for each page start, including redirects. A null url parses "" and leaves
             * pageHost null.
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d(TAG, "WebMallActivity onPageStarted")
                pageHost = Uri.parse(url ?: "").host
                stateManager?.reset()
            }

            /**
             * The flag lives in the shared settings and is never set back, so pages after the
             * first load images right away.
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d(TAG, "WebMallActivity onPageFinished")
                view?.let {
                    it.settings?.let { webSetting ->
                        webSetting.blockNetworkImage = false
                    }
                }
            }

            /**
             * Every URL ends in an explicit load and a true return, so the WebView never navigates
             * on its own. For the payment schemes, startActivity throws when no app handles the
             * intent; the catch then falls through to view.loadUrl.
             */
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                ULog.d(TAG, "shouldOverrideUrlLoading url = $url")
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return true
                    } catch (e: Exception) {
                        // 无法打开外部应用时交给 WebView 加载
                    }
                } else if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return true
                    } catch (e: Exception) {
                        // 无法打开外部应用时交给 WebView 加载
                    }
                } else if (url.startsWith("upwrp://uppayservice/?")) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return true
                    } catch (e: Exception) {
                        // 无法打开外部应用时交给 WebView 加载
                    }
                } else if (url.startsWith("https://wx.tenpay.com")) {
                    // 微信 H5 支付设置 referer 请求头
                    var referer: String? = null
                    try {
                        val uri = Uri.parse(Uri.parse(url).getQueryParameters("redirect_url")[0])
                        val scheme = uri.scheme?.trim()
                        val host = uri.host?.trim()
                        if (scheme?.isNotEmpty() == true && host?.isNotEmpty() == true) {
                            referer = "$scheme://$host"
                        }
                    } catch (e: Exception) {
                        ULog.i("parse url fail: url=$url exception=$e")
                    }

                    val header: MutableMap<String, String> = HashMap()
                    // The fixed value is used when parsing failed or the scheme or host was blank.
                    header.put("referer", referer ?: "http://shop.example")
                    view.loadUrl(url, header)
                    JSHookAop.loadUrl(view, url, header)
                    return true
                }
                view.loadUrl(url)
                JSHookAop.loadUrl(view, url)
                return true
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The default WebViewClient handling cancels the load on an SSL error; this
                // override adds only logging.
                super.onReceivedSslError(view, handler, error)
                ULog.i(TAG, "onReceivedSslError: ------->errorCode$error")
            }

            /**
             * Legacy callback without request details; the error page is shown only when
             * handleError accepts the code.
             */
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                ULog.i(TAG, "onReceivedError: ------->errorCode$errorCode:$description")
                if (handleError(errorCode, description)) {
                    // showErrorPage ignores errorCode and msg; "3" and "4" differ only in the
                    // log-free arguments passed from each callback.
                    showErrorPage(
                        errorCode = "3",
                        msg = "onReceivedError -------> errorCode$errorCode:$description"
                    )
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                val errorCode = error?.errorCode
                val msg = error?.description
                ULog.i(TAG, ("onReceivedError:$error , code = $errorCode , msg = $msg"))
                // Sub-resource failures are only logged. A null description turns into the text
                // "null", which matches no host-lookup message, so handleError returns false for
                // it.
                if (request?.isForMainFrame == true && handleError(errorCode, msg.toString())) {
                    showErrorPage(errorCode = "4", msg = "onReceivedError code = $errorCode , msg = $msg")
                }
            }

            /**
             * HTTP status errors are only logged and never show the error state.
             */
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                val code = errorResponse?.statusCode
                val message = errorResponse?.reasonPhrase
                ULog.d("onReceivedHttpError , code = $code" + " ,message = $message")
            }
        }
    }

    /**
     * Timeout and connect errors always count. A host-lookup error counts only with one of two
     * messages: ERROR_HOST_LOOKUP with "net::ERR_NAME_NOT_RESOLVED" gives true, and any other text
     * gives false. A null code falls to else.
     */
    private fun handleError(errorCode: Int?, msg: String?): Boolean {
        when (errorCode) {
            WebViewClient.ERROR_TIMEOUT -> {
                return true
            }
            WebViewClient.ERROR_CONNECT -> {
                return true
            }
            WebViewClient.ERROR_HOST_LOOKUP -> {
                return msg == "net::ERR_INTERNET_DISCONNECTED" || msg == "net::ERR_NAME_NOT_RESOLVED"
            }
            else -> {
                return false

            }
        }
    }

    private fun initWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            /**
             * Any progress event makes the bar visible again, and reaching 100 hides it.
             */
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (binding.progressBar.visibility == View.GONE) {
                    binding.progressBar.visibility = View.VISIBLE
                }
                binding.progressBar?.progress = newProgress
                binding.progressBar.postInvalidate()
                if (newProgress >= 100) {
                    binding.progressBar?.visibility = View.GONE
                }
                ULog.d("WebChromeClient progressBar progress $newProgress")
            }

            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
                ULog.i(TAG, "onReceivedTitle:title ------>$title")
            }
        }
    }

    /**
     * Neither parameter is used. Showing "http_error" fires the listener set in initData, which
     * reloads the page.
     */
    private fun showErrorPage(errorCode: String? = null, msg: String? = null) {
        ULog.d("errorMessage = ")
        stateManager?.showState("http_error")
    }

    /**
     * 开启硬件加速
     */
    private fun openHardwareAcceleration(webview: WebView?) {
        // Puts the web view on a hardware layer; a null view is skipped.
        webview?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Only the fields are refreshed and the page is not reloaded. New values reach the page
     * through getInfo and a later WebLoading relaunch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initArgs(intent)
    }

    /**
     * Destroys each WebView child of webContent after super, then detaches all children.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webContent.children?.forEach {
            if (it is WebView) {
                it.destroy()
            }
        }
        binding.webContent.removeAllViews()
        Log.d("debug", "WebMallActivity onDestroy")
    }

    /**
     * 提供给 H5 调用的 JS 接口
     */
    inner class JsApi {

        /**
         * Returns "" unless the current page host equals startHost ignoring case; for example,
         * "Shop.A" matches "shop.a".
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
            // Falls back to "" when the environment code is null.
            val channelCode = ServiceEnvironment.BANNER_CHANNEL_CODE ?: ""
            ULog.d("WebMallActivity JSApi getChannelCode , channelCode = $channelCode")
            return channelCode
        }

        @JavascriptInterface
        fun getInfo(msg: Any?): String? {
            ULog.d("WebMallActivity JSApi getInfo ,params msg = $msg")
            // A null type is passed as -1, the same default initArgs uses.
            val getInfo = viewModel.getInfo(msg, area, type ?: -1, title)
            ULog.d("WebMallActivity JSApi getInfo , info = $getInfo")
            return getInfo
        }

        @JavascriptInterface
        fun showProductDetail(goodsId: Any?) {
            ULog.d("WebMallActivity JSApi showProductDetail , goodsId = $goodsId")
            // Passes only when isValid lets the call through; repeats within 500 ms are dropped.
            if (isValid())
                viewModel.toGoodsDetails(goodsId = goodsId as String)
        }

        @JavascriptInterface
        fun closeDialog(msg: Any?): String {
            // finish is called before returning. The reply joins the argument's text with
            // "closeDialog": "x" gives "xcloseDialog" and null gives "nullcloseDialog".
            finish()
            ULog.d("WebMallActivity JSApi closeDialog")
            return "$msg" + "closeDialog"
        }

        @JavascriptInterface
        fun jumpToNativePage(msg: Any?) {
            ULog.d("WebMallActivity JSApi jumpToNativePage ,params msg = $msg")
            // The template turns a null msg into the text "null" before it reaches BannerUtil.
            if (isValid()) BannerUtil.jumpToNativePage("$msg")
        }

        @JavascriptInterface
        fun WebLoading(msg: Any?) {
            ULog.d("WebMallActivity JSApi WebLoading ,params msg = $msg")
            if (msg != null) {
                WebAppConfig.setSingleCountry(msg == true)
                if (msg != true) {
                    TheRouter.build(MyApplication.instance.getRouteManager().getWebMallActivity())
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
     * Debounce shared by showProductDetail and jumpToNativePage. The first call always passes
     * because lastClickTime starts at 0. With last = 1000, a call at 1400 gives 400, is rejected
     * and leaves last unchanged; a call at 1600 gives 600, passes and sets last to 1600. The
     * absolute value also lets a clock set backwards pass once the gap is big enough.
     */
    private fun isValid(): Boolean {
        val currentTime = System.currentTimeMillis()
        ULog.d("isValid current = $currentTime , last = $lastClickTime")
        val flag = (currentTime - lastClickTime).absoluteValue > DEBOUNCING_DEFAULT_VALUE
        flag.let {
            if (it) {
                lastClickTime = currentTime
            }
        }
        ULog.d("isValid $flag")
        return flag
    }
}
