/*
 * Hosts a DWebView page whose address comes from the url_path intent extra, normalised to carry a
 * scheme. During initView it prepares a reusable error view, configures the web view, attaches its
 * clients and starts a GET or POST load chosen by isPost. The clients swap the container's
 * contents between the page and the error view: a page start restores the page, while load errors
 * and error-like titles show the error view. URL overriding, SSL errors, page-finish handling and
 * POST bodies are delegated to subclasses, and lifecycle overrides pause, resume and tear down the
 * web view.
 */
package com.ixvonia.ui.common.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.databinding.CommPageDwebviewBinding
import com.ixvonia.ui.common.util.ClickUtils
import wendu.dsbridge.DWebView

abstract class BaseDWebActivity : CommonActivity() {
    /**
     * Inflated on first access, whether through bindingLayout, curDWebView or a lifecycle
     * callback, and reused afterwards.
     */
    private val binding: CommPageDwebviewBinding by lazy {
        CommPageDwebviewBinding.inflate(layoutInflater)
    }

    public val curDWebView: DWebView
        get() {
                return binding.dWebview
        }


    /**
     * The container the page and the error view are swapped in; it is null until initDWebView
     * finishes, so swaps requested earlier do nothing.
     */
    var webParentView: RelativeLayout? = null
    private var mErrorView: View? = null
    protected var url: String? = null
    override fun initArgs(intent: Intent): Boolean {
        url = intent.getStringExtra("url_path")
        if (!(url?.startsWith("http://") == true || url?.startsWith("HTTP://") == true
                    || url?.startsWith("https://") == true || url?.startsWith("HTTPS://") == true
                    || url?.startsWith("file://") == true || url?.startsWith("FILE://") == true)
        ) {
            url = "http://$url"
        }
        // Parsed only for the debug log; the load itself uses the string.
        val parsedUri = Uri.parse(url)
        Log.d(TAG, "url = $url , parse = $parsedUri")
        // Only the base check decides whether setup continues; the URL never makes this return
        // false.
        return super.initArgs(intent)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    /**
     * Walks back through the web history first and finishes only when there is nothing left to go
     * back to.
     */
    override fun back() {      //返回键的判断
        if(binding.dWebview.canGoBack()){
            binding.dWebview.goBack()
        }else{
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The error view is created before the clients are attached, so an early failure has
        // something to show.
        this.initErrorPage()
        this.initDWebView()
        this.hideTop()
    }

    /**
     * 这里子类如果要重构可以添加js 的拦截接口
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected open fun initDWebView() {
        binding.dWebview.settings.domStorageEnabled = true
        binding.dWebview.settings.allowFileAccess = true
        binding.dWebview.settings.loadsImagesAutomatically = true
        binding.dWebview.settings.javaScriptEnabled = true
        binding.dWebview.settings.setSupportZoom(true)
        binding.dWebview.settings.setLoadWithOverviewMode(true)
        binding.dWebview.settings.setUseWideViewPort(true)
        binding.dWebview.settings.defaultTextEncodingName = "UTF-8"
        setWebClient()
        // A local copy lets the nullable property be smart-cast for the load calls.
        val url = url
        if (url != null) {
            // isPost selects postUrl with the subclass's setPostData body, otherwise a plain GET
            // via loadUrl; each load is also passed to JSHookAop with the same arguments.
            if (isPost()) {
                binding.dWebview.let { val postData = setPostData()
                    it.postUrl(url, postData)
                    JSHookAop.postUrl(it, url, postData) }
            } else {
                binding.dWebview.let { it.loadUrl(url)
                    JSHookAop.loadUrl(it, url) }
            }
        }
        // The cast requires the layout to place the web view directly inside a RelativeLayout; any
        // other parent type throws ClassCastException here.
        webParentView = binding.dWebview.parent as RelativeLayout
    }

    abstract fun isPost(): Boolean
    private fun setWebClient() {
        binding.dWebview.let {
            it.webChromeClient = object : WebChromeClient() {
                override fun onReceivedIcon(view: WebView, icon: Bitmap) {
                    super.onReceivedIcon(view, icon)
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    if (title.isNotEmpty()) {
                        // Pages that load but whose title contains 404 or System Error are treated
                        // as failures; e.g. a title of Error 404 shows the error view.
                        if (title.contains("404") || title.contains("System Error")) {
                            showErrorPage()
                        }
                    }
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // The bar shows the percentage while loading and hides once progress reaches
                    // 100.
                    if (newProgress != 100) {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.progressBar.progress = newProgress
                    } else {
                        binding.progressBar.visibility = View.GONE
                    }
                    super.onProgressChanged(view, newProgress)
                }
            }
        }

        binding.dWebview.let {
            it.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    ULog.d("emailweb onPageFinished--$url")
                    // The subclass hook runs before the base class's onPageFinished.
                    webOnPageFinished(view, url)
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    ULog.d("emailweb", "onPageStarted--$url")
                    super.onPageStarted(view, url, favicon)
                    // Each page start, including a reload from the error view, puts the web view
                    // back in place of the error view.
                    showNormalPage()
                }

                @Deprecated("Deprecated in Java")
                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    binding.progressBar.visibility = View.GONE
                    binding.dWebview.let {
                        val webSettings: WebSettings? = it.settings
                        if (webSettings != null) {
                            // After a legacy error, mixed HTTP content is refused for later loads
                            // in this web view.
                            webSettings.mixedContentMode =
                                WebSettings.MIXED_CONTENT_NEVER_ALLOW
                        }
                    }
                    ULog.d("webview", failingUrl)
                    showErrorPage()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Only main-frame failures show the error view; failed images, scripts and
                    // other subresources leave the page on screen.
                    if (request?.isForMainFrame == true) {
                        showErrorPage()
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    ULog.d("emailweb", "shouldOverrideUrlLoading--$url")
                    // true tells the WebView the subclass handled the URL and it should not load
                    // it; false lets it load normally.
                    return webShouldOverrideUrlLoading(view, url)
                }

                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    // The subclass alone decides through the handler whether to proceed or cancel;
                    // the base implementation is not called.
                    webOnReceivedSslError(view, handler, error)
                }
            }
        }
    }

    abstract fun webShouldOverrideUrlLoading(view: WebView, url: String): Boolean

    abstract fun webOnPageFinished(view: WebView, url: String)
    abstract fun webOnReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError)
    abstract fun setPostData(): ByteArray
    abstract fun setUrl(): String?


    // 加载失败的时候显示错误的界面
    private fun showErrorPage() {
        // Clears every child of the container, not only the web view, then puts the error view
        // first so it fills the container.
        webParentView?.removeAllViews()
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webParentView?.addView(mErrorView, 0, params)
    }

    private fun showNormalPage() {
        webParentView?.removeAllViews()
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webParentView?.addView(binding.dWebview, 0, params)
    }
    /**
     * 初始化错误界面
     */
    fun initErrorPage() {
        if (mErrorView == null) {
            // Inflated once and kept; repeat calls reuse the same view and only reattach the click
            // handler.
            mErrorView = View.inflate(this, R.layout.agentweb_error_page, null)
        }
        // Debounced so rapid taps trigger a single reload; the click is also reported to
        // SensorsDataAutoTrackHelper.
        ClickUtils.applySingleDebouncing(mErrorView) { view ->
            binding.dWebview.reload()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onResume() {
        super.onResume()
        if (binding.dWebview != null) {
            binding.dWebview.onResume()
        }
        if (binding.dWebview != null) {
            // resumeTimers affects all WebViews in the process, not only this one.
            binding.dWebview.resumeTimers()
        }
        //  非横屏时设置竖屏
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onPause() {
        super.onPause()
        if (binding.dWebview != null) {
            binding.dWebview.onPause()
        }
    }

    override fun onDestroy() {
        val parent1: ViewGroup
        if (binding.dWebview != null) {
            // Detached from the view tree before destroy, so no parent keeps referencing or
            // drawing the destroyed view.
            if (binding.dWebview.parent != null) {
                parent1 = binding.dWebview.parent as ViewGroup
                parent1.removeView(binding.dWebview)
            }
            binding.dWebview.removeAllViews()
            binding.dWebview.stopLoading()
            binding.dWebview.destroy()
        }
        super.onDestroy()
    }
}
