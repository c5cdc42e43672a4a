/*
 * Hosts a DWebView page picked by an integer url_type extra and connects it to native login,
 * payment, routing and device-binding features. initArgs reads the extras. initView sets up the
 * WebView and title bar. initData waits for user info, then initPage resolves the URL through the
 * view model and loads it. doBusiness subscribes to events that reload the page or push data into
 * it. The nested JsApi holds the methods the page calls, and shouldOverrideUrlLoading sends
 * payment and app schemes to other apps. startHost and pageHost are shared by the loader, the
 * WebViewClient and getLoginMsg, and returnUrl is shared by payReturnUrl and the two pay
 * callbacks.
 */
package com.ixvonia.ui.main.common_web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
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
import androidx.annotation.Keep
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.lansatra.flutter.web.JSApi
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.pay.PayManager
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BindSuccessManager
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.databinding.ActivityCommonWebBinding
import com.ixvonia.ui.common.repository.BalanceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.route.MyRouteManager
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.common.util.DeviceUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import wendu.dsbridge.DWebView
import java.util.Locale
import kotlin.math.abs

open class CommonWebActivity : CommonActivity() {

    /**
     * Path fragment from the part_url extra; only url types 17 and 18 use it to build their URL.
     */
    protected var mPartUrl: String? = null
    /**
     * Complete URL from the full_url extra, loaded as given when urlType is 22.
     */
    protected var mFullUrl: String?= null

    /**
     * Selects both the page URL in initPage and the title bar mode in setTop; getIntExtra makes a
     * missing extra 0, which matches no branch in either, so nothing loads and the bar is hidden.
     */
    private var urlType: Int? = null
    private var orderSn: String? = null
    private var title: String? = null
    private var stateManager: ViewStateManager? = null
    /**
     * Host of the first URL loaded by initPage; getLoginMsg compares the current host against it.
     */
    private var startHost: String? = null
    /**
     * Host of the page now loading, updated in onPageStarted; it starts equal to startHost.
     */
    private var pageHost: String? = null

    val binding by lazy {
        ActivityCommonWebBinding.inflate(layoutInflater)
    }

    val viewModel: CommonWebViewModel by viewModels()

    override fun bindViewModel(): CommonWebViewModel {
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    private var mvnoCode: String? = null
    /**
     * Cleared by setTop for types without a title bar and never set back to true;
     * enableTarget35EdgeToEdge reads it to choose how insets are handled.
     */
    private var mIsShowTop = true
    companion object{
        /**
         * Minimum gap in milliseconds between two accepted calls to isValid.
         */
        const val DEBOUNCING_DEFAULT_VALUE = 500L
    }

    /**
     * Stores every extra in fields and always returns true; onNewIntent also calls it, and it
     * updates the fields without loading a new page.
     */
    override fun initArgs(intent: Intent): Boolean {
        urlType = intent.getIntExtra("url_type", 0)
        orderSn = intent.getStringExtra("order_sn")
        deviceImei = intent.getStringExtra("device_imei")
        mvnoCode = intent.getStringExtra("INTENT_KEY_MVNO_CODE")
        title = intent.getStringExtra("url_title")
        mPartUrl = intent.getStringExtra("part_url")
        mFullUrl = intent.getStringExtra("full_url")
        return true
    }

    /**
     * setTop runs before initWebView, so mIsShowTop already reflects urlType by the time the
     * layout is built.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setTop()
        initWebView(binding.dWebview)
        // With skin support, the skin color shows through a transparent WebView drawn on a
        // software layer; otherwise the WebView gets a hardware layer from the default argument.
        if (isSupportSkin()) {
            binding.parentView.setBackgroundColor(
                SkinManager.getInstance().getColor(R.color.color_bg_default)
            )
            binding.dWebview.setBackgroundColor(Color.TRANSPARENT)
            openHardwareAcceleration(binding.dWebview, View.LAYER_TYPE_SOFTWARE)
        } else {
            openHardwareAcceleration(binding.dWebview)
        }

        // A null namespace lets page scripts call the JsApi methods directly by name.
        binding.dWebview.addJavascriptObject(JsApi(), null)
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * Returning true tells the base class the back press was used for WebView history; false lets
     * the default back handling close the screen.
     */
    override fun onHandleBackPressed(): Boolean {
        if (binding.dWebview.canGoBack()) {
            binding.dWebview.goBack()
            return true
        }
        return false
    }

    /**
     * The coroutine waits for initUserInfo before choosing a page. With a user, the view model is
     * updated and the page always loads. Without one, only the listed url types load, and any
     * other type shows nothing until the userLiveData observer in doBusiness delivers a user and
     * calls reLoadPage.
     */
    override fun initData() {
        viewModel.setIntentData(urlType, deviceImei)
        lifecycleScope.launch {
            val userBean = async { viewModel.initUserInfo() }.await()
            userBean?.let {
                viewModel.updateUser(userBean)
                initPage()
            } ?: run {
                if (urlType in listOf(8, 9, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24)) {
                    initPage()
                }
            }
        }
        // The listener turns the http_error state that showErrorPage sets into a reload, so the
        // page is fetched again when the state manager reports that state.
        stateManager = ViewStateManager.builder(this)
            .contentView(binding.webContent)
            .overallView(binding.parentView)
            .listener { state, args ->
                if (state == "http_error") {
                    reLoadPage()
                }
            }.bulid()
    }

    /**
     * Maps urlType to a URL getter on the view model. Types 4, 17, 18 and 21 pass orderSn,
     * mPartUrl or mvnoCode through, type 22 uses mFullUrl unchanged, and unknown types give null.
     */
    private fun initPage() {
        val urlLink: String? = when(urlType) {
            1 -> {
                viewModel.getVIPLoadUrl()
            }

            2 -> {
                viewModel.getPointLoadUrl()
            }

            3 ->{
                viewModel.getVIPBenefitUrl()
            }

            4 ->{
                viewModel.getInvoiceUrl(orderSn)
            }

            5 ->{
                viewModel.getVIPCreateOrderUrl()
            }

            6 ->{
                viewModel.getPayGoUrl()
            }

            7 -> {
                viewModel.getMessageSetting()
            }

            8 -> {
                viewModel.getFaqUrl()
            }

            9 ->{
                viewModel.getDevicesDetails()
            }

            10 -> {
                viewModel.getVPNFaqList()
            }

            11 -> {
                viewModel.getPortalNetOptimizeUrl()
            }

            12 -> {
                viewModel.getPortalLoginUrl()
            }

            13 -> {
                viewModel.getPortalSuperLinkUrl()
            }

            14 -> viewModel.getGuideNewUser()
            15 -> viewModel.getGuideESim()
            16 -> viewModel.getBuyOfficialWebsiteSimUrl()
            17 -> viewModel.getProductOfficialWebsiteUrl(mPartUrl)
            18 -> viewModel.getProductIntroduction(mPartUrl)
            19 -> viewModel.getSupportESimPhone()
            20 -> viewModel.getCompanyFiling()
            21 -> viewModel.getDeviceMallWebUrl(mvnoCode)
            22 -> mFullUrl

            23 -> viewModel.getTrainingManualWebUrl()
            24 -> viewModel.getRealNameWebUrl()

            25 ->{
                viewModel.getAiMeetingSummaryLoadUrl()
            }

            else ->{
                null
            }
        }

        // A null link leaves the WebView empty. Otherwise startHost and pageHost both take the
        // link's host before loading, so getLoginMsg answers for this first page.
        urlLink?.let {
            startHost = Uri.parse(it).host
            pageHost = startHost
            binding.dWebview.loadUrl(it)
            // Each loadUrl in this class is paired with JSHookAop.loadUrl using the same
            // arguments.
            JSHookAop.loadUrl(binding.dWebview, it)
            ULog.d("WebMallActivity loadUrl = $it")
        }
    }

    /**
     * Clears any error state, shows the title bar again if setTop calls for it (showErrorPage
     * always shows it), then reloads the current WebView URL.
     */
    private fun reLoadPage(){
        stateManager?.reset()
        setTop()
        binding.dWebview.reload()
        ULog.d("WebMallActivity webView reload")
    }

    /**
     * Types 7, 11 and 12 use a fixed headline. The grouped types use the url_title extra and keep
     * the bar with no headline if it is absent. Every other type hides the bar and clears
     * mIsShowTop.
     */
    private fun setTop(){
        when(urlType) {
            // message setting
            7 -> {
                showTop()
                setHeadline(R.string.ui_main_setting_receive_message_web)
            }
            // net optimize
            11 -> {
                showTop()
                setHeadline(R.string.ui_common_connect_optimize)
            }

            // portal login
            12 -> {
                showTop()
                setHeadline("Wi-Fi")
            }

            // pages titled from the intent
            13,
            16,
            17 ,
            22,
            18
            ,24
            ,23 ->{
                showTop()
                title?.let {
                    setHeadline(it)
                }
            }

            else -> {
                mIsShowTop = false
                hideTop()
            }
        }
    }

    /**
     * With no title bar, the inset padding goes on the layout itself: the status bar height on
     * parentView and the navigation bar height on the base root view.
     */
    override fun enableTarget35EdgeToEdge() {
        if (mIsShowTop) {
            super.enableTarget35EdgeToEdge()
        } else { // 无标题栏需要对内部元素进行边距处理
            setTopPaddingStatusBar(binding.parentView)
            setBottomPaddingNavigationBar(commActivityBaseBinding.root)
        }
    }

    override fun doBusiness() {
        // Each later non-null user updates the view model and reloads the page, so the page
        // reflects a login done in native code, for example after nativeLogin.
        viewModel.userRepository.userLiveData().observe(this) { userBean ->
            userBean?.let {
                viewModel.updateUser(userBean)
                reLoadPage()
            } ?: run {
                ULog.d("userRepository userLiveData is null")
            }
        }


        // Only the points page (urlType 2) reloads on this event; updateVIPSuccessful posts it
        // with true.
        LiveEventBus.get("refresh_user_points", Boolean::class.java)
            .observe(this) {
                if (it) {
                    if (urlType != null && urlType == 2) {
                        reLoadPage()
                    }
                }
            }

        // The IMEI is cleared before it is forwarded, so the observer then receives null, which
        // the empty check skips, and each bound device reaches the page's getBindDevice handler
        // once.
        BindSuccessManager.getInstance().bindSuccessImei.observe(this) { bindSuccessImei ->
            if (!bindSuccessImei.isNullOrEmpty()) {
                BindSuccessManager.getInstance().putBindSuccessImei(null)
                ULog.d("bindSuccessImei", "imei=$bindSuccessImei")
                binding.dWebview.callHandler("getBindDevice", arrayOf(bindSuccessImei))
            }
        }
    }

    /**
     * 初始化 Webview 设置项
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(webView: DWebView) {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        webView.settings.apply {
            // The view model's agent text goes in front of the WebView's default user agent, which
            // is kept after it.
            userAgentString = viewModel.getUserAgent() + userAgentString
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            setTextSize(WebSettings.TextSize.NORMAL)
            javaScriptEnabled = true
            allowFileAccess = true
            setSupportZoom(true)
            displayZoomControls = false
            setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
            setLoadWithOverviewMode(true)
            builtInZoomControls = true
            mixedContentMode = (WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            cacheMode = (WebSettings.LOAD_DEFAULT)
            domStorageEnabled = true
            databaseEnabled = true
            val databasePath: String = getApplicationContext().getDir("db", 0).getPath()
            setDatabasePath(databasePath)
            setGeolocationEnabled(true)
            setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            // Network images stay blocked until onPageFinished unblocks them, so page text loads
            // first.
            blockNetworkImage = true
        }



        webView.webViewClient = initWebViewClient()
        webView.webChromeClient = initWebChromeClient()
    }

    private fun initWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Resets any error state on every navigation and records the new page host. A null url
             * is parsed as an empty string, which gives a null host that differs from any non-null
             * startHost.
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                android.util.Log.d(TAG, "WebMallActivity onPageStarted $url")
                pageHost = Uri.parse(url ?: "").host
                stateManager?.reset()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                android.util.Log.d(TAG, "WebMallActivity onPageFinished $url")
                // Unblocks the images that initWebView blocked for the first load.
                view?.getSettings()?.setBlockNetworkImage(false);
                // After the portal login page finishes, the portal index loads at once. When the
                // index finishes, history is cleared so back navigation cannot return to the login
                // page.
                if(url == viewModel.getPortalLoginUrl()){
                    view?.let {
                        val loadUrl = viewModel.getPortalIndexUrl()
                        view.loadUrl(loadUrl)
                        JSHookAop.loadUrl(view,loadUrl)
                        return
                    }
                } else if (url == viewModel.getPortalIndexUrl()){
                    view?.clearHistory()
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                ULog.d(TAG, "shouldOverrideUrlLoading url = $url")
                // Returning false lets the WebView load the URL itself; true means this method
                // handled it.
                if (url == null) {
                    return false
                }
                // Any failure to open the alipay scheme is only logged, and true is still returned
                // so the WebView never tries to load the scheme.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                        )
                    } catch (e: Exception) {
                        ULog.d("weixin ActivityNotFoundException e=$e")
                    }
                    return true
                } else if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        view.goBack()
                        showLongToast(R.string.ui_common_uninstall_wechat)
                        ULog.d("weixin ActivityNotFoundException e=$e")
                    }
                    return true
                } else if (url.startsWith("upwrp://uppayservice/?")) {
                    return try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                        )
                        true
                    } catch (e: Exception) {
                        false
                    }
                } else if (url.startsWith("https://wx.tenpay.com")) {
                    val urlList = Uri.parse(url).getQueryParameters("redirect_url")
                    var redirectUrl = "http://referer.example"
                    try {
                        val parseHost: Uri = Uri.parse(urlList[0])
                        val protocol = parseHost.scheme?.trim()
                        val host = parseHost.host?.trim()
                        if (!protocol.isNullOrEmpty() && !host.isNullOrEmpty()) {
                            redirectUrl = "$protocol://$host"
                        }
                    } catch (e: Exception) {
                        ULog.i("parse url fail: url=$url exception=$e")
                    }
                    val extraHeaders: MutableMap<String, String> = HashMap()
                    extraHeaders["referer"] = redirectUrl
                    view.loadUrl(url, extraHeaders)
                    JSHookAop.loadUrl(view,url, extraHeaders)
                    return true
                }
                // The custom app scheme is matched without regard to case; other URLs go to
                // BannerUtil.guide2OtherApp, which returns true when it handled them.
                val lowUrl = url.lowercase(Locale.ROOT)
                if (lowUrl.startsWith("glocalmeapp://")) {
                    BannerUtil.clickLansaTraAppWithoutH5(url)
                    return true
                } else if (BannerUtil.guide2OtherApp(url, this@CommonWebActivity)) {
                    return true
                }

                return false
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Passes the error to the default WebViewClient handling and only adds a log line.
                super.onReceivedSslError(view, handler, error)
                ULog.i(TAG, "onReceivedSslError: ------->errorCode$error")
            }


            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                val errorCode = error?.errorCode
                val description = error?.description
                ULog.i(
                    TAG,
                    "onReceivedError:${error} , code = ${errorCode} , msg = $description request=${request?.url} view.url=${view?.url}"
                )
                // handleError keeps only network-level failures. The error page then appears when
                // the failed request is the page's own URL, or when
                // WebViewErrorCode.isResourceFailed does not report the description as a resource
                // failure, so a failed sub-resource does not replace a working page.
                if (handleError(errorCode, description.toString())) {
                    if (request?.url.toString() == view?.url || !WebViewErrorCode.isResourceFailed(description.toString())) {
                        showErrorPage("4", "onReceivedError code = ${errorCode} , msg = $description")
                    }
                }
            }


            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                // HTTP error statuses are only logged and never show the error page.
                super.onReceivedHttpError(view, request, errorResponse)
                val statusCode = errorResponse?.statusCode
                val reasonPhrase = errorResponse?.reasonPhrase
                ULog.d("onReceivedHttpError , code = $statusCode ,message = $reasonPhrase")
            }
        }
    }

    /**
     * 判断错误码与错误msg
     * @param errorCode WebView错误的errorCode
     * @param description errorCode为-2时，可以通过description正确区分是页面加载失败 or 资源加载失败的情况
     */
    private fun handleError(errorCode: Int?, description: String?): Boolean {
        // Timeout, connect and unsupported-scheme errors always count. A host lookup error counts
        // only when the description shows the device is offline or the name did not resolve. Every
        // other code returns false.
        return when (errorCode) {
            WebViewClient.ERROR_TIMEOUT,
            WebViewClient.ERROR_CONNECT,
            WebViewClient.ERROR_UNSUPPORTED_SCHEME -> true
            WebViewClient.ERROR_HOST_LOOKUP -> {
                description == "net::ERR_INTERNET_DISCONNECTED" || description == "net::ERR_NAME_NOT_RESOLVED"
            }
            else -> false
        }
    }


    /**
     * 初始化 webChromeClient
     */
    private fun initWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            /**
             * Each progress update shows the bar if hidden and sets its value; reaching 100 hides
             * it again, so it is visible only while a page loads.
             */
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (binding.progressBar.visibility == View.GONE) {
                    binding.progressBar.visibility = View.VISIBLE
                }
                binding.progressBar.progress = newProgress
                binding.progressBar.postInvalidate()
                if (newProgress >= 100) {
                    binding.progressBar.visibility = View.GONE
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
     * Only code is logged and msg is unused. Switching to http_error brings in the reload listener
     * set in initData, and the title bar is shown even on url types that hide it.
     */
    private fun showErrorPage(code:String? = null,msg:String? = null) {
        ULog.d("errorMessage = " + code)
        stateManager?.showState("http_error")
        showTop()
    }


    /**
     * Defaults to a hardware layer; initView passes a software layer when the skin is in use.
     */
    private fun openHardwareAcceleration(webView: WebView?, type: Int = View.LAYER_TYPE_HARDWARE) {
        webView?.setLayerType(type, null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initArgs(intent)
    }

    /**
     * WebViews inside webContent are destroyed after super.onDestroy and then removed from the
     * container.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webContent.children.forEach {
            if(it is WebView){
                it.destroy()
            }
        }
        binding.webContent.removeAllViews()
        Log.d("debug", "WebMallActivity onDestroy")
    }


    private var lastClickTime: Long = 0

    /**
     * Accepts a call only if more than 500 ms have passed since the last accepted one, and only
     * accepted calls move lastClickTime. For example, with last at 1000, a call at 1300 gives 300
     * and is rejected, while a call at 1600 gives 600, is accepted and sets last to 1600. abs also
     * accepts a clock that moves backwards by more than the gap.
     */
    private fun isValid(): Boolean {
        val current = System.currentTimeMillis()
        ULog.d("isValid current = $current , last = $lastClickTime")
        val bool = abs(current - lastClickTime) > DEBOUNCING_DEFAULT_VALUE
        if (bool) {
            lastClickTime = current
        }
        ULog.d("isValid $bool")
        return bool
    }

    //优惠商品选中结果 code、 id、 quota（名字
    private var promotionCode: String? = null
    private var promotionId: String? = null
    private var promotionName: String? = null
    /**
     * Request code 1 matches the navigation in toSelectedCoupon. An OK result stores the chosen
     * promotion and sends code, id and quota to the page's couponCallback handler. The stored
     * promotionId is passed back on the next coupon selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                promotionCode = data?.getStringExtra("promotionCode")
                promotionId = data?.getStringExtra("promotionId")
                promotionName = data?.getStringExtra("quota")
                binding.dWebview.callHandler("couponCallback", arrayOf(promotionCode, promotionId, promotionName))
            }
        }

    }

    /**
     * Read from the device_imei extra and passed to the view model together with urlType.
     */
    private var deviceImei: String? = null

    /**
     * Set by the page through payReturnUrl; the alipay and unionpay success branches append
     * payResult and orderSn to it and load the result.
     */
    private var returnUrl: String? = null

    inner class JsApi : JSApi {

        @Keep
        @JavascriptInterface
        fun refreshBalance(msg: Any?) {
            ULog.d("refreshBalance")
            // Starts a balance query; it returns nothing to the page.
            BalanceRepository().queryBalance()
        }

        //获取APP Channelcode 方法 返回给H5和CRM对接 参数记得用String
        @Keep
        @JavascriptInterface
        fun getChannelType(msg: Any?): String {
            ULog.d("WebMallActivity JSApi getChannelCode ,params msg = $msg")
            //返回APP渠道ID
            val channelType = if (DeviceUtil.isLansatra())  "APP" else "DSDS"
            return channelType;
        }

        //获取APP Channelcode 方法 返回给H5和CRM对接 参数记得用String
        @Keep
        @JavascriptInterface
        fun getAppChannel(msg: Any?): String {
            ULog.d("WebMallActivity JSApi getAppChannel ,params msg = $msg")
            //返回APP渠道ID
            val channelType = "APP";
            return channelType;
        }

        @Keep
        @JavascriptInterface
        fun getLoginMsg(msg: Any?): String {
            ULog.d("WebMallActivity JSApi getLoginMsg ,params msg = $msg")
            // Returns an empty string whenever the current page host differs from the host first
            // loaded, ignoring case. For example, after moving from host a to host b, the page
            // gets no login data.
            if (!pageHost.equals(startHost, true)) return ""
           val loginMsg = viewModel.getLoginMsg()
            ULog.d("WebMallActivity JSApi getLoginMsg , loginMsg = $loginMsg")
            return loginMsg
        }

        //获取APP ChannelCode 方法 返回给H5和CRM对接 参数记得用String
        @Keep
        @JavascriptInterface
        fun getChannelCode(msg: Any?): String {
            ULog.d("WebMallActivity JSApi getChannelCode ,params msg = $msg")
            // Falls back to an empty string when the environment has no channel code.
            val channelCode = ServiceEnvironment.BANNER_CHANNEL_CODE ?: ""
            ULog.d( "WebMallActivity JSApi getChannelCode , channelCode = $channelCode")
            return channelCode;
        }

        @Keep
        @JavascriptInterface
        fun closeDialog(msg: Any?): String {
            // Finishes the activity and echoes the message with closeDialog appended.
            finish()
            ULog.d("WebMallActivity JSApi closeDialog")
            return msg.toString() + "closeDialog"
        }

        //H5跳转 native 原生页面
        @Keep
        @JavascriptInterface
        fun jumpToNativePage(msg: Any?) {
            ULog.d("WebMallActivity JSApi jumpToNativePage ,params msg = $msg")
            // Debounced through isValid, so repeated taps within 500 ms open the native page once.
            if (!isValid()) {//特殊防抖
                return
            }
            BannerUtil.jumpToNativePage(msg.toString())
        }

        @Keep
        @JavascriptInterface
        fun showPointGoodsDetail(pointGoodsInfo: Any?) {
            if (!isValid()) {//特殊防抖
                return
            }
            // Shares lastClickTime with jumpToNativePage, so a call to either one blocks the other
            // for 500 ms.
            viewModel.toPointGoodsDetails(pointGoodsInfo.toString())
        }

        @Keep
        @JavascriptInterface
        fun toSelectedCoupon(goodsId: Any?) {
            ULog.d("WebMallActivity JSApi toSelectedCoupon , goodsId = $goodsId")
            // Opened with request code 1 so that onActivityResult can return the chosen coupon.
            // goodsId must be a String, and the buy count is fixed at 1.
            TheRouter.build(BaseApplication.getInstance().routeManager.couponActivity)
                .withString("goodsId", goodsId as String)
                .withString("promotionId", promotionId)
                .withInt("buyCount", 1)
                .navigation(mActivity, 1)
        }

        @Keep
        @JavascriptInterface
        fun updateVIPSuccessful(msg: Any?) {
            ULog.d("WebMallActivity JSApi updateVIPSuccessful")
            // Refreshes VIP info and posts refresh events; the refresh_user_points event reloads
            // this page when it is the points page.
            UserRepository().queryUserVipInfo()
            LiveEventBus.get("refresh_user_goods", Boolean::class.java).post(true)
            LiveEventBus.get("refresh_user_points", Boolean::class.java)
                .post(true)
        }

        @Keep
        @JavascriptInterface
        fun nativeLogin(msg: Any?) {
            // Login is done by the view model; a new user later arrives through the userLiveData
            // observer, which reloads the page.
            viewModel.login()
        }

        @Keep
        @JavascriptInterface
        fun payReturnUrl(returnUrl: Any?) {
            ULog.d("WebMallActivity JSApi payReturnUrl , returnUrl = $returnUrl")
            // Stored for the pay callbacks below; it must be set before a payment succeeds, or the
            // built URL starts with null.
            this@CommonWebActivity.returnUrl = returnUrl.toString()
        }

        @Keep
        @JavascriptInterface
        fun isWXAppInstalled(msg:Any):String{
            val wxapi = WXAPIFactory.createWXAPI(this@CommonWebActivity,null)
            // Answers true or false as a string, and true when no API object is created.
            return wxapi?.isWXAppInstalled?.toString() ?: "true"
        }

        @Keep
        @JavascriptInterface
        fun alipay(msg: Any) {
            ULog.i("alipay msg:$msg")
            // The message must be JSON with string fields orderString and orderSn; if either is
            // missing, the parse throws.
            val jsonElement = JsonParser().parse(msg.toString())
            val result = jsonElement.asJsonObject.get("orderString").asString
            val orderSn = jsonElement.asJsonObject.get("orderSn").asString
            PayManager.getAlipay().pay(this@CommonWebActivity, result) {
                // Only resultStatus 9000 loads the return URL with payResult=SUCCESS and the order
                // number; any other status is only logged.
                if (it.resultStatus == "9000") {
                    ULog.i("alipay success")
                    val url = returnUrl + "?payResult=SUCCESS&orderSn=" + orderSn
                    binding.dWebview.loadUrl(url)
                    JSHookAop.loadUrl(binding.dWebview,url)
                } else {
                    ULog.i("alipay fail:" + it.result)
                }
            }
        }

        @Keep
        @JavascriptInterface
        fun unionpay(msg: Any) {
            ULog.i("unionpay msg:$msg")
            val jsonElement = JsonParser().parse(msg.toString())
            // Expects string fields appPayTn and orderSn. Only the callback value success loads
            // the return URL; other results are only logged.
            val result = jsonElement.asJsonObject.get("appPayTn").asString
            val orderSn = jsonElement.asJsonObject.get("orderSn").asString
            PayManager.getUnionPay().pay(this@CommonWebActivity, result) {
                if (it == "success") {
                    ULog.i("unionpay success")
                    val url = returnUrl + "?payResult=SUCCESS&orderSn=" + orderSn
                    binding.dWebview.loadUrl(url)
                    JSHookAop.loadUrl(binding.dWebview,url)
                } else {
                    ULog.i("unionpay fail")
                }
            }
        }

        //绑定指定设备imei
        @Keep
        @JavascriptInterface
        fun bindByType(mag:Any?){
            ULog.d("WebMallActivity JSApi bindByType")
            // Opens the device guide screen with INTENT_KEY_TYPE 1 and bind_device_type 3. A
            // successful bind comes back through BindSuccessManager and is forwarded to the page
            // by doBusiness.
            TheRouter.build(BaseApplication.getInstance().routeManager.deviceGuideWebActivity)
                .withInt("INTENT_KEY_TYPE",
                    1)
                .withInt("bind_device_type",3)
                .navigation(mActivity)
        }

        //扫码
        @Keep
        @JavascriptInterface
        fun toScan(state:Any?){
            ULog.d("WebMallActivity JSApi toScan state")
            // The route manager is cast to MyRouteManager to reach the scan screen, which is
            // opened with manual binding enabled.
            TheRouter.build((BaseApplication.getInstance().routeManager as MyRouteManager).getUniversalScanActivity())
                .withBoolean("NEED_MANUAL_BIND",true)
                .navigation(mActivity)
        }

        @Keep
        @JavascriptInterface
        fun jumpToYouZanPage(json: Any?): String {
            // Passes the raw JSON to the view model and returns its string result to the page.
            return viewModel.jump2YouZanPage(json)
        }

        @Keep
        @JavascriptInterface
        fun getCommInfo(msg: Any?): String {
            return BannerUtil.getBannerCommonInfo()
        }

        @Keep
        @JavascriptInterface
        fun canOpenAppScheme(msg: Any?): Boolean {
            // A null message becomes a null string before BannerUtil checks the scheme.
            return BannerUtil.canOpenAppScheme(msg?.toString())
        }
    }
}
