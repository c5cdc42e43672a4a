/*
 * Hosts the store web page in a DWebView inside a fragment and bridges it to native code. initView
 * sets up the WebView settings, its two clients and the JsApi bridge object. initData waits for
 * the user info, records the home URL's host, loads that URL and then pushes the location code to
 * the page. doBusiness pushes unread-message counts and reloads the page after a native login.
 * Page scripts call JsApi for login data, channel info and navigation, while the WebViewClient
 * keeps same-host links in the view, sends other http links outward and routes chosen main-frame
 * errors to the ViewStateManager error state.
 */
package com.ixvonia.ui.main.store

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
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
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.Keep
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.main.R
import com.ixvonia.ui.main.home2.NewHomeActivity
import com.ixvonia.ui.main.mall.bean.AppInfo
import com.ixvonia.ui.main.mall.bean.Regional
import com.ixvonia.ui.main.mall.bean.SingleCountry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import wendu.dsbridge.DWebView
import kotlin.math.abs

class StoreWebFragment : BaseFragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so bindViewModel, the observers
     * and the JsApi calls all share one instance.
     */
    protected val viewModel by viewModels<StoreWebViewModel>()
    /**
     * Set to true only by JsApi.nativeLogin and never cleared here, so once it is set every later
     * non-null user emission reloads the page.
     */
    private var isCallNativeLogin: Boolean? = false
    /**
     * Built in initData only when the fragment has an activity; the null-safe calls make reset and
     * showState do nothing while it is null.
     */
    private var stateManager: ViewStateManager? = null
    /**
     * Host of the home URL, compared case-insensitively in shouldOverrideUrlLoading. While it is
     * null, any http link with a non-null host counts as external.
     */
    private var homeHost: String? = null

    override fun bindViewModel(): BaseViewModel? {
        return viewModel
    }

    override fun bindLayout(): Int {
        return R.layout.activity_web_store
    }

    /**
     * The same DWebView is looked up three times: configure settings and clients, switch it to a
     * hardware layer, then register JsApi with a null namespace.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        initWebView(requireView().findViewById(R.id.dWebview))
        openHardwareAcceleration(
            requireView().findViewById(
                R.id.dWebview
            )
        )
        requireView().findViewById<DWebView>(R.id.dWebview).addJavascriptObject(JsApi(), null)

        // This is a static setting, so it turns off web contents debugging for every WebView in
        // the app process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    override fun initData() {
        // Each async is awaited at once, so the steps run in order inside one lifecycle-bound
        // coroutine. The location lookup starts only after initUserInfo returns, and no page loads
        // when it returns null.
        lifecycleScope.launch {
            async { viewModel.initUserInfo() }.await().let {
                it?.let {
                    viewModel.updateUser(it)
                    val homeLoadUrl = viewModel.getHomeLoadUrl()
                    // The host is stored before loadUrl so that link routing on the very first
                    // page can tell same-site links from external ones.
                    homeHost = Uri.parse(homeLoadUrl).host
                    requireView().findViewById<DWebView>(R.id.dWebview).loadUrl(homeLoadUrl)
                    // Passes the same view and URL to the analytics helper.
                    SensorsDataAutoTrackHelper.loadUrl2(requireView().findViewById<DWebView>(R.id.dWebview), homeLoadUrl)
                }
            }

            // Cached in the field for JsApi.getLocation and then pushed to the page. This happens
            // even when no page was loaded above, and the value may be null.
            locationIso2 =
                async { viewModel.getLocationIso() }.await()
            requireView().findViewById<DWebView>(R.id.dWebview)
                ?.callHandler(METHOD_UPDATE_LOCATION, arrayOf(locationIso2))
        }

        // The listener reacts to the http_error state by calling reLoadPage; showErrorPage is the
        // only code here that requests that state.
        stateManager = activity?.let {
            ViewStateManager.builder(it).contentView(requireView().findViewById(R.id.webContent))
                .overallView(requireView().findViewById(R.id.parentView))
                .listener { viewStateEnum, view ->
                    when (viewStateEnum) {
                        "http_error" -> { //web加载错误布局
                            reLoadPage()
                        }
                    }
                }.bulid()
        }
    }

    override fun doBusiness() {

        // Observed with the view lifecycle. Each count is cached for JsApi.getUnreadMsgCount and
        // then pushed to the page through the update handler.
        viewModel.homeMessageRedPoint.observe(viewLifecycleOwner, Observer {
            ULog.i("unread message amount = $it")
            unreadMsgCount = it
            requireView().findViewById<DWebView>(R.id.dWebview)
                ?.callHandler(METHOD_UPDATE_MSG_COUNT, arrayOf(it))
        })

        // Unlike the observer above, this one uses the fragment itself as owner. Every non-null
        // user is passed to the view model, and the page reloads only when the native-login flag
        // is set.
        viewModel.userRepository.userLiveData().observe(this, {
            if (it != null) {
                viewModel.updateUser(it)
                if (isCallNativeLogin == true) {
                    reLoadPage()
                }
            } else {
                ULog.d("userRepository userLiveData is null")
            }
        })
    }

    /**
     * Clears any error state before reloading so the web content shows again; called from the
     * error-state listener and after a native login.
     */
    private fun reLoadPage() {
        stateManager?.reset()
        requireView().findViewById<DWebView>(R.id.dWebview)?.reload()
        ULog.d("StoreWebFragment webView reload")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(webView: DWebView) {
        webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        webView.settings.apply {
            // The view model's agent string is put in front of the WebView default, so requests
            // carry the app's text followed by the stock agent.
            userAgentString = viewModel.getUserAgent() + userAgentString
            // 设置WebView的渲染优先级
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            // 设置WebView的文本大小
            textSize = WebSettings.TextSize.NORMAL
            // 设置WebView是否支持JavaScript
            javaScriptEnabled = true
            // 设置是否支持访问文件
            allowFileAccess = true

            // 设置WebView的缩放
            setSupportZoom(true)
            // 设置WebView是否显示缩放控制器
            displayZoomControls = false

            // 设置WebView的布局算法
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            // 设置是否自适应 内屏幕
            loadWithOverviewMode = true
            // 设置WebView是否使用缩放控制器
            builtInZoomControls = true
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                 mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
             }
            // 设置缓存模式
            cacheMode = WebSettings.LOAD_DEFAULT
            //开启数据库
            domStorageEnabled = true
            databaseEnabled = true
            //开启 database storage API 功能
            val db = getApp().applicationContext
                .getDir("db", Context.MODE_PRIVATE).path
            // Points web databases at the app-private "db" directory.
            databasePath = db
            //开启 Application Caches 功能
            setAppCacheEnabled(true)
            val appCacheDir = getApp().applicationContext
                .getDir("cache", Context.MODE_PRIVATE).path
            setAppCachePath(appCacheDir)
            // 5 × 1024 × 1024 = 5,242,880 bytes, so the application cache is capped at 5 MiB.
            val MAX_CACHE_SIZE = 5L * 1024L * 1024L
            setAppCacheMaxSize(MAX_CACHE_SIZE)
            setGeolocationEnabled(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            // 页面加载完成前不加载网络图片
            blockNetworkImage = true
        }
        // Clients are set after the settings. onPageFinished lifts the image block set above, and
        // that block is set only once here, so it delays images only for the first page.
        webView.webViewClient = initWebViewClient()
        webView.webChromeClient = initWebChromeClient()
    }

    /**
     * Destroys each WebView child of webContent while it is still attached, then detaches all
     * children from the container.
     */
    override fun onDestroy() {
        super.onDestroy()
        mContentView?.findViewById<FrameLayout>(R.id.webContent)?.children?.forEach { view: View ->
            if (view is WebView) {
                view.destroy()
            }
        }

        mContentView?.findViewById<FrameLayout>(R.id.webContent)?.removeAllViews()
        Log.d("debug", "StoreWebFragment onDestroy")
    }

    private fun initWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Runs on every load, reloads included, so an earlier error layout does not stay over
             * the new page.
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d(TAG, "StoreWebFragment onPageStarted")
                stateManager?.reset()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d(TAG, "StoreWebFragment onPageFinished")

                // Lets network images load once the page has finished.
                view?.settings?.blockNetworkImage = false
            }

            //本站页面在本地加载,外站页面交给浏览器
            override fun shouldOverrideUrlLoading(
                view: WebView, url: String?
            ): Boolean {
                // A link whose host differs from homeHost only in letter case stays in the view.
                // An http or https link to any other host goes to an external activity. A non-http
                // scheme returns false and is left to the WebView.
                ULog.d(TAG, "shouldOverrideUrlLoading url = $url")
                if (url?.startsWith("http", true) == true && !Uri.parse(url).host.equals(homeHost, true)) {
                    try {
                        // If no activity can handle the intent, the failure is only logged, but
                        // true is still returned, so the WebView does not navigate either.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        ULog.d("browser ActivityNotFoundException e=$e")
                    }
                    return true
                }
                return false
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The base implementation cancels the load, so a page with a certificate error is
                // not shown; the error is only logged here.
                super.onReceivedSslError(view, handler, error)
                ULog.i(TAG, "onReceivedSslError: ------->errorCode$error")
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This overload with the request only runs on API 23 and later. Older versions
                // rely on the title check in onReceivedTitle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val code = error?.errorCode
                    val msg = error?.description
                    ULog.i(TAG, "onReceivedError:$error , code = $code , msg = $msg")
                    // Only main-frame failures that handleError accepts go on to the checks below;
                    // subresource errors never show the error page.
                    if (request?.isForMainFrame == true && handleError(code, msg.toString())) {
                        // These four descriptions return without the error page. For example,
                        // ERROR_HOST_LOOKUP with "net::ERR_NAME_NOT_RESOLVED" passes handleError
                        // and matches none of them, so showErrorPage runs. ERROR_TIMEOUT with
                        // "net::ERR_TIMED_OUT" passes handleError but returns here.
                        if (msg.toString() == "net::ERR_TIMED_OUT") return
                        if (msg.toString() == "net::ERR_CONNECTION_REFUSED") return
                        if (msg.toString() == "net::ERR_UNKNOWN_URL_SCHEME") return
                        if (msg.toString() == "net::ERR_CONNECTION_TIMED_OUT") return
                        showErrorPage("4", "onReceivedError code = $code , msg = $msg")
                    }
                } else {
                    ULog.i(TAG, "onReceivedError:$error")
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // HTTP status errors are only logged in this method and do not change the view
                // state.
                val code = errorResponse?.statusCode
                val message = errorResponse?.reasonPhrase
                ULog.d("onReceivedHttpError , code = $code ,message = $message")
            }
        }
    }

    /**
     * Returns true for the timeout, connect and unsupported-scheme codes whatever the description.
     * Host-lookup failures return true only with one of the two listed descriptions. A null code,
     * any other code, or a host lookup with another or null description returns false.
     */
    private fun handleError(errorCode: Int?, description: String?): Boolean {
        return when {
            errorCode != null && errorCode == WebViewClient.ERROR_TIMEOUT ||
                    errorCode != null && errorCode == WebViewClient.ERROR_CONNECT ||
                    errorCode != null && errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME -> {
                true
            }

            //解析域名错误
            errorCode != null && errorCode == WebViewClient.ERROR_HOST_LOOKUP && description != null -> when (description) {
                "net::ERR_NAME_NOT_RESOLVED", "net::ERR_INTERNET_DISCONNECTED" -> {
                    true
                }
                else -> {
                    false
                }
            }

            else -> {
                false
            }
        }
    }

    private fun initWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            /**
             * The bar is shown whenever progress arrives while it is hidden, and hidden again at
             * 100 or above, so each load shows it from its first callback until it completes.
             */
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility == View.GONE) {
                    requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                        View.VISIBLE
                }
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.progress = newProgress
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.postInvalidate()
                if (newProgress >= 100) {
                    requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                        View.GONE
                }
                ULog.d("WebChromeClient progressBar progress $newProgress")
            }

            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
                ULog.i(TAG, "onReceivedTitle:title ------>$title")
                // Title matching is the error signal only below API 23. The match is by
                // case-sensitive substring, so any title containing "404", "500" or "Error" shows
                // the error page.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                        showErrorPage("1", "onReceivedTitle")
                    }
                }
            }
        }
    }

    /**
     * Only the code is logged. Callers pass "4" from onReceivedError and "1" from onReceivedTitle,
     * and the state is http_error in every case.
     */
    private fun showErrorPage(code: String? = null, msg: String? = null) {
        ULog.d("errorMessage = $code")
        stateManager?.showState("http_error")
    }

    private fun openHardwareAcceleration(webView: WebView?) {
        // A hardware layer renders the WebView into an offscreen GPU texture.
        webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /** 加防抖 */
    private var lastClickTime = 0L
    /**
     * A call is accepted only if more than 500 ms have passed since the last accepted one, and
     * only accepted calls move the timestamp. Example: accepted at 1000, a call at 1400 is
     * rejected (400), and a call at 1501 is accepted (501) and becomes the new base.
     */
    private fun isValid(): Boolean {
        val current = System.currentTimeMillis()
        ULog.d("isValid current = $current , last = $lastClickTime")
        val isValid = abs(current - lastClickTime) > 500L
        if (isValid) {
            lastClickTime = current
        }
        ULog.d("isValid $isValid")
        return isValid
    }

    companion object {
        /**
         * Handler names the page registers; native code invokes them through callHandler with a
         * one-element argument array.
         */
        const val METHOD_UPDATE_LOCATION = "UpdateLocation"
        const val METHOD_UPDATE_MSG_COUNT = "updateUnReadMessageCount"
    }

    /**
     * Kept under code shrinking so the method names the page calls stay unchanged. It is an inner
     * class so its methods can reach the fragment's view model, fields and activity.
     */
    @Keep
    inner class JsApi {

        @JavascriptInterface
        fun getLoginMsg(msg: Any?): String {
            ULog.d("StoreWebFragment JSApi getLoginMsg ,params msg = $msg")
            val loginMsg = viewModel.getLoginMsg()
            ULog.d("StoreWebFragment JSApi getLoginMsg , loginMsg = $loginMsg")
            return loginMsg
        }

        @JavascriptInterface
        fun getChannelType(msg: Any?): String {
            ULog.d("StoreWebFragment JSApi getChannelCode ,params msg = $msg")
            // Returns "APP" when DeviceUtil.isLansatra() is true, otherwise "DSDS".
            return if (DeviceUtil.isLansatra()) "APP" else "DSDS"
        }

        @JavascriptInterface
        fun getChannelCode(msg: Any?): String {
            ULog.d("StoreWebFragment JSApi getChannelCode ,params msg = $msg")
            // Falls back to an empty string when the channel code is null, so the page always
            // receives a string.
            val channelCode: String = ServiceEnvironment.BANNER_CHANNEL_CODE ?: ""
            ULog.d("StoreWebFragment JSApi getChannelCode , channelCode = $channelCode")
            return channelCode
        }

        @JavascriptInterface
        fun getLocation(msg: Any?): String? {
            ULog.d("StoreWebFragment JSApi getLocation , getLocation = $locationIso2")
            // Returns the value cached by initData, which is null until that lookup has finished.
            return locationIso2
        }

        @JavascriptInterface
        fun closeDialog(msg: Any?): String {
            // Finishes the whole host activity, not just this fragment. The result appends
            // "closeDialog" to the argument's text: "x" gives "xcloseDialog" and null gives
            // "nullcloseDialog".
            activity?.finish()
            ULog.d("StoreWebFragment JSApi closeDialog")
            return "${msg}closeDialog"
        }

        /**
         * js传递的json给原生界面
         */
        @JavascriptInterface
        fun jumpToNativePage(msg: Any?) {
            ULog.d("StoreWebFragment JSApi jumpToNativePage ,params msg = $msg")
            // Debounced with isValid so repeated taps within 500 ms open only one page; the
            // argument is passed on in its string form.
            if (isValid()) {
                BannerUtil.jumpToNativePage(msg.toString())
            }
        }


        @JavascriptInterface
        fun showProductDetail(goodsCode: Any?) {
            ULog.d("StoreWebFragment JSApi showProductDetail , goodsCode = $goodsCode")
            if (isValid()) {
                // Debounced like jumpToNativePage; the goods code is cast to String before it is
                // handed to the view model.
                viewModel.toGoodsDetails(goodsCode as String)
            }
        }

        @JavascriptInterface
        fun deleteNewUserGuide(msg: Any?) {
            ULog.d("StoreWebFragment JSApi deleteNewUserGuide , msg = $msg")
            // Records under the "sp_home_guide" key that the new-user guide was dismissed; the
            // argument is only logged.
            SPUtils.getInstance().put("sp_home_guide", true)
        }

        @JavascriptInterface
        fun bannerAction(msg: Any?) {
            ULog.d("StoreWebFragment JSApi bannerAction , msg = $msg")
            val action = msg as String
            val uri: Uri = Uri.parse(action)
            // Only an action whose URI scheme is exactly "LansaTraApp" (case-sensitive) goes to
            // clickLansaTraApp. Any other action, including one with no scheme, goes to click.
            if (uri.scheme.equals("LansaTraApp")) {
                BannerUtil.clickLansaTraApp(action, true)
            } else {
                BannerUtil.click(action, true)
            }
        }

        @JavascriptInterface
        fun getUnreadMsgCount(msg: Any?): Int? {
            // Returns the count cached by the doBusiness observer, which is 0 until the first
            // value arrives.
            return unreadMsgCount
        }

        @JavascriptInterface
        fun singleCountryAction(msg: Any?) {
            ULog.d("StoreWebFragment JSApi singleCountryAction , msg = $msg")
            // Expects a JSON object with countryName and countryCode; getString throws if either
            // key is missing.
            val json = msg as JSONObject
            val countryName = json.getString("countryName")
            val countryCode = json.getString("countryCode")
            viewModel.toSingleCountryAction(SingleCountry(countryCode, countryName))
        }

        @JavascriptInterface
        fun regionalAction(msg: Any?) {
            ULog.d("StoreWebFragment JSApi singleCountryAction , msg = $msg")
            // Same pattern as singleCountryAction, with regionName and regionCode read from the
            // JSON object.
            val json = msg as JSONObject
            val regionName = json.getString("regionName")
            val regionCode = json.getString("regionCode")
            viewModel.toRegionalAction(Regional(regionCode, regionName))
        }


        /**
         * Only the "appInfo" key gets an answer: JSON with the platform name "Android" and the app
         * version name. Any other key yields an empty string.
         */
        fun getInfo(msg: Any?): String? {
            return when (msg) {
                "appInfo" -> {
                    GsonUtils.toJson(AppInfo("Android", AppUtils.getAppVersionName()))
                }
                else -> {
                    ""
                }
            }
        }

        @JavascriptInterface
        fun nativeLogin(msg: Any?) {
            ULog.d("StoreWebFragment JSApi nativeLogin")
            // The flag is set before login starts, so the user observer in doBusiness reloads the
            // page once the new user arrives.
            isCallNativeLogin = true
            viewModel.login()
        }

        @JavascriptInterface
        fun WebLoading(msg: Any?) {
            ULog.d("StoreWebFragment JSApi WebLoading ,params msg = $msg")
            // A null argument changes nothing. true marks the web home page as active. Any other
            // value, such as false or a string, sets homePage to false and asks the host activity
            // to replace the home fragment.
            if (msg != null) {
                WebAppConfig.homePage = msg == true
                if (msg != true) {
                    // Bridge methods run off the main thread, so the fragment swap is switched to
                    // Dispatchers.Main.
                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            (activity as NewHomeActivity).replaceHomeFragment()
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun showProductAllDetail(goodsInfo: Any?) {
            if (isValid()) {
                // Debounced with isValid; the goods info is forwarded in its string form.
                viewModel.toGoodsDetailsWithModel(goodsInfo.toString())
            }
        }

    }

    /**
     * Written by initData after the location lookup and read by JsApi.getLocation.
     */
    var locationIso2: String? = null

    /**
     * Updated by the unread-message observer and read by JsApi.getUnreadMsgCount.
     */
    var unreadMsgCount: Int = 0

}
