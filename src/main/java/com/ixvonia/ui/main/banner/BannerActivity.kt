/*
 * Shows a web page in a DWebView under an optional native title area, and wires the page to native
 * screens, login data and the device camera. initArgs stores the launch URL; the coroutine in
 * initData appends an appVersion query parameter before loading it. initView configures the web
 * view and registers two script bridges, JSApi without a namespace and JSHook as "campaign". The
 * WebViewClient sends special schemes to native code, records pageHost and switches to an error
 * state that reLoadPage clears. The WebChromeClient keeps the page's file-chooser callback in
 * uploadMessageAboveL until the photo picker, a capture app or onActivityResult answers or cancels
 * it.
 */
package com.ixvonia.ui.main.banner

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient.ERROR_CONNECT
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import android.webkit.WebViewClient.ERROR_TIMEOUT
import android.webkit.WebViewClient.ERROR_UNSUPPORTED_SCHEME
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.WebViewClient
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.JoinInActivityResVo
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.FileUtils
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.IntentUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.sdk.utils.UriUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.databinding.MainActivityBannerBinding
import com.ixvonia.ui.common.dialog.update.UpdateFromMarketUtil
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.common.util.LaunchPhotoPickerHelper
import com.ixvonia.ui.common.util.PackageUtil
import com.ixvonia.ui.common.util.PathUtils
import com.ixvonia.ui.common.util.PermissionManager
import com.ixvonia.ui.main.common_web.WebViewErrorCode
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler
import wendu.dsbridge.DWebView
import java.io.File

class BannerActivity: CommonActivity() {
    /**
     * Launch address after initArgs has added a scheme where needed. The appVersion parameter is
     * added only to the copy that initLoadUrl returns, so this field keeps the bare address that
     * getLoginMsg reads its host from.
     */
    protected var url: String? = null

    private var title: String? = null
    /**
     * The three request codes are distinct so onActivityResult can tell a file pick, a photo
     * capture and a video capture apart.
     */
    private val FILE_CHOOSER_REQUEST_CODE = 10000
    /**
     * Pending reply for the page's file input, set in onShowFileChooser. Every path that answers
     * it then sets it to null, so one chooser request gets exactly one answer.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    private val OPEN_CAMERA_REQUEST_CODE: Int = 10001
    private val OPEN_VIDEO_REQUEST_CODE: Int = 10002
    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val mPickMedia = registerForActivityResult<PickVisualMediaRequest, Uri?>(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null){
            // A single picked item is passed back as a one-element array, even when the page
            // allowed several files.
            uploadMessageAboveL?.onReceiveValue(arrayOf(uri))
            uploadMessageAboveL = null
        } else {
            // A null Uri means the picker was dismissed, so the page receives null, which tells it
            // nothing was chosen.
            cancelFilePathCallback()
        }
    }
    /**
     * Output Uri handed to the capture app. onActivityResult reads it from here rather than from
     * the result intent, then clears it.
     */
    private var mCurrentImageUri:Uri? = null
    private var mCurrentVideoUri:Uri? = null
    /**
     * Camera permission launchers, created in initData. Their callbacks either start the capture
     * or cancel the pending chooser reply.
     */
    var registerTakePhoto: ActivityResultLauncher<String>? = null
    var registerTakeVideo: ActivityResultLauncher<String>? = null
    /**
     * Read from the "show_top" extra, which defaults to true. It decides hideTop in initData, the
     * insets in enableTarget35EdgeToEdge and the flag that getNavigationBarInfo sends to the page.
     */
    private var isShowTop = true // 是否显示上屏区

    private var stateManager: ViewStateManager? = null
    /**
     * Host of the page currently loading. It is set once before the first load and again on every
     * onPageStarted, so getLoginMsg can check which site is asking.
     */
    private var pageHost: String? = null
    val binding by lazy { MainActivityBannerBinding.inflate(layoutInflater) }

    private val viewModel: BannerViewModel by viewModels()

    override fun initArgs(intent: Intent): Boolean {
        url = intent.getStringExtra("url_path")
        title = intent.getStringExtra("url_title")
        if (url?.startsWith("http://") != true && url?.startsWith("HTTP://") != true &&
            url?.startsWith("https://") != true && url?.startsWith("HTTPS://") != true &&
            url?.startsWith("file://") != true && url?.startsWith("FILE://") != true &&
            url?.startsWith("LansaTraApp", true) != true) {
            url = "http://$url"
        }
        // The parsed Uri is used only for the log line.
        val parse = Uri.parse(url)
        Log.d(TAG, "url = $url , parse = $parse")
        return super.initArgs(intent)
    }

    override fun bindingLayout() = binding.root

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun doBusiness() {}

    /**
     * Chooses the title area first: when it is hidden, the title is not set; when it is shown, the
     * title comes from the "url_title" extra if present.
     */
    override fun initData() {
        // 获取是否显示上屏区
        isShowTop = intent.getBooleanExtra("show_top",true)
        val extraTitle:String? = intent.getStringExtra("url_title");
        if (!isShowTop){
            // 如果不显示上屏区
            hideTop()
        }else if (extraTitle != null){
            setHeadline(extraTitle)
        }

        // This button sits in layoutUpdateVersion, which initView shows instead of the web view
        // for LansaTraApp addresses. It opens this package's store page.
        binding.btnUpdate.setOnClickListener {
            UpdateFromMarketUtil.MarketUtil.launchAppDetail(this, packageName, "")
        }

        // If permission is granted, the photo capture starts. If it is denied, the chooser reply
        // is cancelled first so the page is not left waiting, and then a dialog offers the
        // settings page.
        registerTakePhoto = this
            .registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
                if (result){
                    openCamera()
                    return@registerForActivityResult
                }
                cancelFilePathCallback()
                PermissionManager.jumpSettingPageDialog(this@BannerActivity, Manifest.permission.CAMERA)
            }
        // Same flow as the photo launcher, but a grant starts video capture. It also asks only for
        // the camera permission.
        registerTakeVideo = this
            .registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
                if (result){
                    takeVideo();
                    return@registerForActivityResult
                }
                cancelFilePathCallback()
                PermissionManager.jumpSettingPageDialog(this@BannerActivity, Manifest.permission.CAMERA)
            }

        // The page is loaded only after initUserInfo has returned and, when it returned something,
        // updateUser has stored it. pageHost is taken from the final URL before loading, so
        // getLoginMsg has a host to compare even before onPageStarted runs.
        lifecycleScope.launch {
            val deferred = async { viewModel.initUserInfo() }
            val info = deferred.await()
            if (info != null) {
                viewModel.updateUser(info)
            }
            val loadUrl = initLoadUrl(url)
            pageHost = Uri.parse(loadUrl).host
            binding.webView.loadUrl(loadUrl)
            JSHookAop.loadUrl(binding.webView,loadUrl)
        }
        // The state manager overlays the error state on flContainer. When its listener reports the
        // "http_error" state, the page is reloaded.
        stateManager = ViewStateManager.builder(this).contentView(binding.flContainer).overallView(binding.parentView).listener { state, view ->
                if (state == "http_error") {
                    reLoadPage()
                }
            }.bulid()
    }

    /**
     * With the title area hidden, the status-bar and navigation-bar padding are applied here
     * directly, and the base handling is skipped.
     */
    override fun enableTarget35EdgeToEdge() {
        if (!isShowTop) {
            setTopPaddingStatusBar(commActivityBaseBinding.root)
            setBottomPaddingNavigationBar(commActivityBaseBinding.content)
            return
        }
        super.enableTarget35EdgeToEdge()
    }

    /**
     * Reverses showErrorPage: it clears the error state, hides the title area it had shown and
     * reloads the current page.
     */
    private fun reLoadPage() {
        stateManager?.reset()
        hideTop()
        binding.webView.reload()
    }

    /**
     * Returns true when the web history absorbed the back press. False leaves the press to the
     * base class.
     */
    override fun onHandleBackPressed(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false;
    }

    private fun initLoadUrl(url: String?): String {
        if (url?.endsWith("/goform/login?username=admin&password=YWRtaW4=",true) == true){
            ClientManager.deviceClient.queryDeviceFAQ  {
                finish()
                showLongToast(getString(R.string.please_connect_device_wifi))
            }
        }
        return if (url == null) {
            ""
        } else if (!url.contains("appVersion")) {
            if (url.contains("?")) {
                url + "&appVersion=${PackageUtil.getAppVersionName()}"
            } else {
                "$url?appVersion=${PackageUtil.getAppVersionName()}"
            }
        } else {
            url
        }
    }


    /**
     * Decides which load errors count as network failures. Timeout, connect and unsupported-scheme
     * errors always count. A host lookup error counts only with one of the two listed
     * descriptions, so a host lookup with any other description, a null code or any other code
     * gives false.
     */
    private fun handleError(errorCode: Int?, discription: String): Boolean {
        if (errorCode == ERROR_TIMEOUT) {
            return true
        }
        if (errorCode == ERROR_CONNECT) {
            return true
        }
        if (errorCode == ERROR_UNSUPPORTED_SCHEME) {
            return true
        }
        if (errorCode == ERROR_HOST_LOOKUP) {
            return (discription.equals("net::ERR_INTERNET_DISCONNECTED")
                    || discription.equals("net::ERR_NAME_NOT_RESOLVED"))
        }

        return false
    }
    /**
     * The view model's userAgent is placed in front of the default user agent string. Network
     * images are blocked here and unblocked in onPageFinished, so page text renders before images
     * are fetched. The web database path is a private directory of the application.
     */
    private  fun initWebView(webView: DWebView) {
        webView.scrollBarStyle = DWebView.SCROLLBARS_INSIDE_OVERLAY
        val settings = webView.settings
        settings.userAgentString = viewModel.userAgent+settings.userAgentString
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings.textSize = WebSettings.TextSize.NORMAL
        settings.javaScriptEnabled = true
        settings.setUseWideViewPort(true)
        settings.setLoadsImagesAutomatically(true)
        settings.defaultTextEncodingName = "UTF-8"
        settings.allowFileAccess = true
        settings.setSupportZoom(true)
        settings.displayZoomControls = false
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        settings.loadWithOverviewMode = true
        settings.builtInZoomControls = true
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        val databasePath = applicationContext.getDir("db", MODE_PRIVATE).path
        settings.setDatabasePath(databasePath)
        settings.setGeolocationEnabled(true)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.blockNetworkImage = true

        webView.webViewClient = getWebViewClient()
        webView.webChromeClient = getWebChromeClient()
    }

    /**
     * Renders the web view into a hardware layer.
     */
    private fun openHardwareAcceleration() {
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Addresses with the LansaTraApp scheme show the update layout in place of the web container.
     * JSApi is added through DSBridge with a null namespace, and JSHook through the standard
     * interface under the name "campaign". Remote debugging of web contents is turned off.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        if (title != null) {
            setHeadline(title?:"")
        }
        // 原生页面不显示 webview 空白页
        if (url?.startsWith("LansaTraApp",true) == true){
            binding.flContainer.visibility = View.GONE
            binding.layoutUpdateVersion.visibility = View.VISIBLE
        }else{
            binding.layoutUpdateVersion.visibility = View.GONE
            binding.flContainer.visibility = View.VISIBLE
        }
        val webView=binding.webView
        initWebView(webView)
        openHardwareAcceleration()
        binding.webView.addJavascriptObject(JSApi(), null)
        binding.webView.addJavascriptInterface(JSHook(), "campaign")
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * Methods the page calls through the "campaign" object. They are called on a thread owned by
     * WebView, not on the main thread.
     */
    inner class JSHook{
        /**
         * Only logs the status it receives.
         */
        @JavascriptInterface
        fun paygoCallback(status: Int){
            ULog.d("paygoCallback ：$status")
        }

        /**
         * A success result posts true on "refresh_user_coupon" so that screens observing that key
         * can refresh. A failure only logs.
         */
        @JavascriptInterface
        fun getCouponCallback(isSuccessed: Boolean){
            ULog.d("getCouponCallback ：$isSuccessed")
            if (isSuccessed){
                LiveEventBus.get("refresh_user_coupon", Boolean::class.java).post(true)
            }
        }

        /**
         * A success result posts true on "refresh_user_goods". A failure only logs.
         */
        @JavascriptInterface
        fun getPackageCallback(isSuccessed: Boolean){
            ULog.d("getPackageCallback ：$isSuccessed")
            if (isSuccessed){
                LiveEventBus.get("refresh_user_goods", Boolean::class.java).post(true)
            }
        }

        /**
         * Expects a JSON array of JoinInActivityResVo and counts the items of type 1, 2 and 3;
         * other types are not counted. A guest is sent to login and this page stays open.
         * Otherwise, a list containing only one counted type opens that type's screen, and
         * anything else opens home tab 3, after which this page closes. Example: types [1,1] open
         * accountCouponActivity, [1,3] open home, and [4] also opens home.
         */
        @JavascriptInterface
        fun showCoupon(data:Any?){
            ULog.d("JoinInActivityResVo ："+data)
            if (data == null){
                return
            }
            val feedbackTypeList  = GsonUtils.fromJson<MutableList<JoinInActivityResVo>>(
                data as String,
                GsonUtils.getListType(JoinInActivityResVo::class.java)
            )
            var accountCount = 0
            var mobilePackCount = 0
            var balanceCount = 0
            feedbackTypeList.forEach {
                when(it.type){
                    1 -> mobilePackCount++
                    2 -> accountCount++
                    3 -> balanceCount++
                }
            }
            if (BaseApplication.getInstance().backgroundManager.isGuestLogin()) {
                TheRouter.build(BaseApplication.getInstance().routeManager.loginActivity).navigation()
                return
            }
            if (accountCount==0&&balanceCount==0&&mobilePackCount>0){
                // 跳转账户优惠券
                TheRouter.build(BaseApplication.getInstance().routeManager.accountCouponActivity)
                    .navigation()
            }else if (mobilePackCount==0&&balanceCount==0&&accountCount>0){
                //跳转数据包
                TheRouter.build(BaseApplication.getInstance().routeManager.myPacketActivity)
                    .navigation()
            }else if (mobilePackCount==0&&accountCount==0&&balanceCount>0){
                // 跳转余额到在途权益
                TheRouter.build(BaseApplication.getInstance().routeManager.balanceActivity)
                    .navigation()
            }else{
                // 首页优惠券
                TheRouter.build(BaseApplication.getInstance().routeManager.homeActivity)
                    .withInt("home_page_item_position", 3).navigation()
            }
            finish()

        }

        /**
         * A guest is sent to login instead. Otherwise, the goods detail screen opens with the
         * given code and "banner" as the referrer.
         */
        @JavascriptInterface
        fun showProductDetail(goodsCode:Any?){
            ULog.d("showProductDetail goodsCode:$goodsCode")
            //打开商品详情页面
            if (BaseApplication.getInstance().backgroundManager.isGuestLogin()) {
                TheRouter.build(BaseApplication.getInstance().routeManager.loginActivity).navigation()
                return
            }
            TheRouter.build(BaseApplication.getInstance().routeManager.goodsDetailActivity)
                .withString("goods_code", goodsCode as String)
                .withString("view_referrer", "banner")
                .navigation()
        }

        /**
         * Closes this page.
         */
        @JavascriptInterface
        fun closeDialog(){
            finish()
        }

        /**自动登陆*/
        private fun autoLogin(){
            ULog.d("autoLogin")
        }

        fun loadJS(token:String){
            val str = "javascript:userLoginAgainAfterPayGoSuccess('$token')"
            binding.webView.loadUrl(str)
            JSHookAop.loadUrl(binding.webView,str)
        }
    }

    /**
     * Methods exposed through DSBridge in its default namespace, plus getNavigationBarInfo from
     * the implemented interface. Its coupon, goods and showCoupon methods behave the same as the
     * JSHook methods of the same names.
     */
    inner class JSApi: com.lansatra.flutter.web.JSApi {
        /**
         * goBack is posted to the main thread because bridge calls arrive on a WebView thread.
         */
        @JavascriptInterface
        fun urlBack(){
            runOnUiThread { binding.webView.goBack() }
        }

        @JavascriptInterface
        fun getCouponCallback(isSuccessed: Boolean){
            ULog.d("getCouponCallback ：$isSuccessed")
            if (isSuccessed){
                LiveEventBus.get("refresh_user_coupon", Boolean::class.java).post(true)
            }
        }

        @JavascriptInterface
        fun getPackageCallback(isSuccessed: Boolean){
            ULog.d("getPackageCallback ：$isSuccessed")
            if (isSuccessed){
                LiveEventBus.get("refresh_user_goods", Boolean::class.java).post(true)
            }
        }

        @JavascriptInterface
        fun showProductDetail(goodsCode:Any?){
            ULog.d("showProductDetail goodsCode:$goodsCode")
            //打开商品详情页面
            if (BaseApplication.getInstance().backgroundManager.isGuestLogin()) {
                TheRouter.build(BaseApplication.getInstance().routeManager.loginActivity).navigation()
                return
            }
            TheRouter.build(BaseApplication.getInstance().routeManager.goodsDetailActivity)
                .withString("goods_code", goodsCode as String)
                .withString("view_referrer", "banner")
                .navigation()
        }

        @JavascriptInterface
        fun showCoupon(data:Any?){
            ULog.d("JoinInActivityResVo ："+data)
            if (data == null){
                return
            }
            val feedbackTypeList  = GsonUtils.fromJson<MutableList<JoinInActivityResVo>>(
                data as String,
                GsonUtils.getListType(JoinInActivityResVo::class.java)
            )
            var accountCount = 0
            var mobilePackCount = 0
            var balanceCount = 0
            feedbackTypeList.forEach {
                when(it.type){
                    1 -> mobilePackCount++
                    2 -> accountCount++
                    3 -> balanceCount++
                }
            }
            if (BaseApplication.getInstance().backgroundManager.isGuestLogin()) {
                TheRouter.build(BaseApplication.getInstance().routeManager.loginActivity).navigation()
                return
            }
            if (accountCount==0&&balanceCount==0&&mobilePackCount>0){
                // 跳转账户优惠券
                TheRouter.build(BaseApplication.getInstance().routeManager.accountCouponActivity)
                    .navigation()
            }else if (mobilePackCount==0&&balanceCount==0&&accountCount>0){
                //跳转数据包
                TheRouter.build(BaseApplication.getInstance().routeManager.myPacketActivity)
                    .navigation()
            }else if (mobilePackCount==0&&accountCount==0&&balanceCount>0){
                // 跳转余额到在途权益
                TheRouter.build(BaseApplication.getInstance().routeManager.balanceActivity)
                    .navigation()
            }else{
                // 首页优惠券
                TheRouter.build(BaseApplication.getInstance().routeManager.homeActivity)
                    .withInt("home_page_item_position", 3).navigation()
            }
            finish()

        }

        @JavascriptInterface
        fun closeDialog() {
            ULog.d("closeDialog")
            finish()
        }

        @JavascriptInterface
        fun getLoginMsg(msg:Any?):String? {
            ULog.d("BannerActivity JSApi getLoginMsg ,params msg = $msg")
            if (!pageHost.equals(Uri.parse(url).host, true)) return ""
            val loginMsg = viewModel.getLoginInfo()
            ULog.d("BannerActivity JSApi getLoginMsg , loginMsg = $loginMsg")
            return loginMsg
        }

        /**
         * Sends "0" while the native title area is shown and "1" when it is hidden, so the page
         * can tell whether it should draw its own navigation bar.
         */
        @JavascriptInterface
        override fun getNavigationBarInfo(msg: Any, handler: CompletionHandler<JSONObject>) {
            ULog.d("BannerActivity getNavigationBarInfo ,params msg = $msg")
            val jsonObject = JSONObject()
            jsonObject.put("showWebNavigationBar", if (isShowTop) "0" else "1")
            handler.complete(jsonObject)
        }

        /**
         * A null message opens the browser with "". The activity is started from the application
         * context, and a missing browser only produces a log entry.
         */
        @JavascriptInterface
        fun openBrowser(msg: Any?) {
            ULog.d("BannerActivity openBrowser ,params msg = $msg")
            try {
                val open = IntentUtils.getOpenBrowserIntent(msg as String? ?:"")
                BaseApplication.getApp()!!.startActivity(open)
            }catch (e: ActivityNotFoundException){
                ULog.d("openBrowser exception:$e")
            }
        }

        /**
         * Returns BannerUtil's check on the message's string form, or on null when the message is
         * null.
         */
        @JavascriptInterface
        fun canOpenAppScheme(msg: Any?): Boolean {
            return BannerUtil.canOpenAppScheme(msg?.toString())
        }

        /**
         * Ignores its argument and returns BannerUtil's common info string.
         */
        @JavascriptInterface
        fun getCommInfo(msg:Any?):String {
            return BannerUtil.getBannerCommonInfo()
        }

        /**
         * Starts the view model's login; the page receives no return value.
         */
        @JavascriptInterface
        fun nativeLogin(msg:Any?) {
            viewModel.login()
        }

        /**
         * Returns the view model's result for the page's argument directly to the page.
         */
        @JavascriptInterface
        fun jumpToYouZanPage(json:Any?):String {
            return viewModel.jump2YouZanPage(json)
        }
    }
    /**
     * Returning true from shouldOverrideUrlLoading consumes a navigation; returning false lets the
     * web view load it. Checks run in order: payment links first, then the LansaTraApp scheme,
     * then whatever BannerUtil.guide2OtherApp claims.
     */
    private fun getWebViewClient(): WebViewClient {
        val client: WebViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                ULog.d(TAG, "shouldOverrideUrlLoading url = $url")
                if (url != null) {
                    // The payment link is handed to an external app. When no app can handle it,
                    // the web view steps back and a toast is shown; either way, the link is
                    // consumed.
                    if (url.startsWith("weixin://wap/pay?")) {
                        try {
                            val ent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(ent)
                        } catch (e: ActivityNotFoundException) {
                            view.goBack()
                            showLongToast(R.string.ui_common_uninstall_wechat)
                            ULog.d("weixin ActivityNotFoundException e=$e")
                        }
                        return true
                    } else if (Uri.parse(url).getScheme().equals("LansaTraApp", true)) {
                        if (BaseApplication.getInstance().backgroundManager.isGuestLogin()) {
                            TheRouter.build(BaseApplication.getInstance().routeManager.loginActivity).navigation()
                        } else {
                            BannerUtil.clickLansaTraAppWithoutH5(url)
                        }
                        return true
                    }
                    if (BannerUtil.guide2OtherApp(url,this@BannerActivity)){
                        return true
                    }
                }
                return false
            }

            // Lifts the image block set in initWebView, so images load once the page has finished.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d(TAG, "BaseWebActivity onPageFinished $url")
                if (view != null && view.settings != null) {
                    view.settings.blockNetworkImage = false
                }
            }

            // Updating pageHost on every page start keeps getLoginMsg tied to the page actually
            // shown. A null URL gives a null host. Resetting the state manager here clears any
            // error overlay left from a previous load.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.i("Info", "BaseWebActivity onPageStarted")
                pageHost = Uri.parse(url ?: "").host
                stateManager?.reset()
            }

            // The error page is shown only when handleError accepts the error and either the
            // failed request is the page itself (its URL equals the view's URL) or
            // WebViewErrorCode does not class the description as a resource failure. Example: a
            // timeout on a sub-resource whose description counts as a resource failure leaves the
            // page visible.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                val integer = error?.errorCode
                val discription = error?.description
                ULog.i(TAG,
                    "onReceivedError:$error , code = $integer , msg = $discription request=${request?.url} view.url=${view?.url}"
                )
                if (handleError(integer, discription.toString())) {
                    if (request?.url.toString() == view?.url || (!WebViewErrorCode.isResourceFailed(discription.toString()))) {
                        showErrorPage()
                    }
                }
            }
        }
        return client
    }

    /**
     * From Android Q on, the Uri is a new MediaStore image row, on external storage when it is
     * mounted and internal otherwise; the insert can return null. Before Q, it is a
     * "JPEG_<now>.jpg" file in the files path, or null if the file cannot be created.
     */
    private fun createImageUri(): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val status = Environment.getExternalStorageState()
            if (status == Environment.MEDIA_MOUNTED) { // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            } else {
                contentResolver.insert(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    ContentValues()
                )
            }
        } else {
            val imageName = "JPEG_" + TimeUtils.getNowString() + ".jpg"
            val imgPath = PathUtils.getFilesPathExternalFirst() + File.separator + imageName
            if (FileUtils.createOrExistsFile(imgPath)) {
                UriUtils.file2Uri(FileUtils.getFileByPath(imgPath))
            } else null
        }
    }
    /**
     * Same as createImageUri, but uses video MediaStore tables and "Video_<now>.mp4" file names.
     */
    private fun createVideoUri(): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val status = Environment.getExternalStorageState()
            if (status == Environment.MEDIA_MOUNTED) { // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues())
            } else {
                contentResolver.insert(
                    MediaStore.Video.Media.INTERNAL_CONTENT_URI,
                    ContentValues()
                )
            }
        } else {
            val videoName = "Video_" + TimeUtils.getNowString() + ".mp4"
            val videoPath = PathUtils.getFilesPathExternalFirst() + File.separator + videoName
            if (FileUtils.createOrExistsFile(videoPath)) {
                UriUtils.file2Uri(FileUtils.getFileByPath(videoPath))
            } else null
        }
    }

    /**
     * 启动相机拍照
     */
    private fun openCamera() {
        // When no Uri can be made, the capture starts without EXTRA_OUTPUT. mCurrentImageUri then
        // stays null, so onActivityResult passes null to the page.
        val uri = createImageUri()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        if (uri != null) {
            mCurrentImageUri = uri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
        ActivityUtils.startActivityForResult(
            this,
            intent,
            OPEN_CAMERA_REQUEST_CODE
        )
    }

    private fun takeVideo(){
        // Follows the same rule as openCamera: without a Uri there is no EXTRA_OUTPUT, and the
        // page later receives null.
        val uri = createVideoUri()
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        if (uri != null){
            mCurrentVideoUri = uri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT,uri)
        }
        ActivityUtils.startActivityForResult(this, intent, OPEN_VIDEO_REQUEST_CODE)
    }


    private fun takeFile() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_DEFAULT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.setType("*/*")
        ActivityUtils.startActivityForResult(
            this,
            Intent.createChooser(i, "Image Chooser"),
            FILE_CHOOSER_REQUEST_CODE
        )
    }

    /**
     * Answers the pending chooser with null, which the page takes as a cancellation. Clearing the
     * field stops a later result from replying a second time.
     */
    private fun cancelFilePathCallback() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL!!.onReceiveValue(null)
            uploadMessageAboveL = null
        }
    }
    /**
     * Opens the system photo picker for images and videos. The result arrives in the mPickMedia
     * callback.
     */
    private fun openFiles() {
        LaunchPhotoPickerHelper.launchPhotoPicker(mPickMedia, ActivityResultContracts.PickVisualMedia.ImageAndVideo);
    }

    private fun getWebChromeClient(): com.just.agentweb.WebChromeClient {
        val client: com.just.agentweb.WebChromeClient = object : com.just.agentweb.WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                ULog.d("onShowFileChooser filePathCallback = $filePathCallback, fileChooserParams = $fileChooserParams")
                this@BannerActivity.uploadMessageAboveL = filePathCallback
                if (fileChooserParams == null) {
                    openFiles()
                }else{
                    val acceptTypes = fileChooserParams.getAcceptTypes()
                    val captureEnabled = fileChooserParams.isCaptureEnabled()
                    val mode = fileChooserParams.getMode()
                    var firstType = "type is null"
                    if (acceptTypes.isNotEmpty()) {
                        firstType = "${acceptTypes[0]}"
                    }
                    ULog.d("onShowFileChooser acceptTypes = $acceptTypes, captureEnabled = $captureEnabled, mode = $mode, firstType = $firstType")
                    if (acceptTypes.isNotEmpty() && acceptTypes[0].startsWith("image") && captureEnabled && mode == 0) {
                        registerTakePhoto?.launch(Manifest.permission.CAMERA)
                    }else if (acceptTypes.isNotEmpty() && acceptTypes[0].startsWith("video") && captureEnabled && mode == 0){
                        registerTakeVideo?.launch(Manifest.permission.CAMERA)
                    }else {
                        openFiles()
                    }
                }
                return true
            }
        }
        return client
    }

    /**
     * Any result other than OK cancels the pending chooser reply. For the capture codes, the reply
     * is the stored output Uri or null, and the stored Uri is cleared so a later capture cannot
     * reuse it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            cancelFilePathCallback()
            return
        }
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data)
            }
            uploadMessageAboveL = null
        } else if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
            val imageUri = mCurrentImageUri
            if (imageUri != null) {
                uploadMessageAboveL?.onReceiveValue(arrayOf(imageUri))
                mCurrentImageUri = null
            } else {
                uploadMessageAboveL?.onReceiveValue(null)
            }
            uploadMessageAboveL = null
        } else if (requestCode == OPEN_VIDEO_REQUEST_CODE){
            val videoUri = mCurrentVideoUri
            if (videoUri != null) {
                uploadMessageAboveL?.onReceiveValue(arrayOf(videoUri))
                mCurrentVideoUri = null
            } else {
                uploadMessageAboveL?.onReceiveValue(null)
            }
            uploadMessageAboveL = null
        }
    }

    /**
     * Builds the reply from the result intent: clip data gives one Uri per item, and a data
     * string, when present, replaces that list with its single Uri. Example: three clip items and
     * no data string give three Uris. No intent, or an intent with neither part, gives null, which
     * the page reads as a cancellation.
     */
    private fun onActivityResultAboveL(
        requestCode: Int,
        resultCode: Int,
        data: Intent?) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadMessageAboveL == null) {
            uploadMessageAboveL?.onReceiveValue(null)
            return
        }
        var results: Array<Uri?>? = null
        if (resultCode == RESULT_OK) {
            if (data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                if (clipData != null) {
                    results = arrayOfNulls(clipData.itemCount)
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        results!![i] = item.uri
                    }
                }
                if (dataString != null) results = arrayOf(Uri.parse(dataString))
            }
        }

        if (uploadMessageAboveL != null) {
            @Suppress("UNCHECKED_CAST")
            uploadMessageAboveL!!.onReceiveValue(results as Array<Uri>?)
        }
    }

    /**
     * Shows the title area together with the error state. reLoadPage hides it again.
     */
    private fun showErrorPage() {
        stateManager?.showState("http_error")
        showTop();
    }

    /**
     * Destroys each web view inside flContainer and then detaches all of them.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.flContainer.run {
            children.forEach {
                if (it is WebView) it.destroy()
            }
        }
        binding.flContainer.removeAllViews()
    }
}
