/*
 * Abstract activity that hosts a DWebView and loads a subclass-chosen address by GET or POST. A
 * subclass assigns url and then calls initView. That builds the error view, configures settings,
 * attaches the chrome and view clients and starts the load, and nothing loads if url is still
 * null. SSL errors, page-finished events and URL override decisions go to the subclass's abstract
 * hooks. A load error, or a title containing 404 or System Error, swaps the error view into the
 * web view's parent. Tapping that view reloads, and the next page start puts the web view back.
 */
package com.ixvonia.sdk.base

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.ixvonia.log.ULog
import com.ixvonia.sdk.R
import com.ixvonia.sdk.databinding.SdkPayActivityStripeWebviewBinding

import wendu.dsbridge.DWebView

abstract class BaseDWebActivity : BaseBackActivity() {

    /**
     * Address read by initDWebView; when it is null the settings and clients are still applied but
     * no page loads.
     */
    protected var url: String? = null

    /**
     * Inflated lazily on first access, which onCreate triggers through setContentView.
     */
    private val binding by lazy { SdkPayActivityStripeWebviewBinding.inflate(layoutInflater) }

    /**
     * Container in which the web view and the error view swap places; it stays null until
     * initDWebView has run, so earlier page switches do nothing.
     */
    var webParentView: RelativeLayout? = null

    /**
     * Inflated once by initErrorPage and reused for every error display.
     */
    private var mErrorView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    fun getCurDWebView(): DWebView? {
        return binding.dWebview;
    }

    abstract fun setUrl(): String

    abstract fun isPost(): kotlin.Boolean

    /**
     * Steps back through the web view's history and finishes the activity only when there is
     * nothing left to go back to.
     */
    fun back() {
        if (binding.dWebview.canGoBack()) {
            binding.dWebview.goBack()
        } else {
            finish()
        }

    }

    /**
     * The error view is built first so that the clients attached in initDWebView can already show
     * it.
     */
    fun initView() {
        initErrorPage()
        initDWebView()
    }

    protected open fun initDWebView() {
        if (binding.dWebview.settings != null) {
            binding.dWebview.settings.setDomStorageEnabled(true)
        }

        binding.dWebview.settings.textSize = WebSettings.TextSize.NORMAL

        binding.dWebview.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        applicationContext.cacheDir.absolutePath
        binding.dWebview.settings.setAllowFileAccess(true)

        binding.dWebview.settings.setLoadsImagesAutomatically(true)
        binding.dWebview.settings.setJavaScriptEnabled(true)
        binding.dWebview.settings.setSupportZoom(true)
        binding.dWebview.settings.setTextZoom(100)
        // Wide viewport with overview mode lets pages use their meta viewport width and open
        // zoomed out to fit the screen.
        binding.dWebview.settings.setLoadWithOverviewMode(true)
        binding.dWebview.settings.setUseWideViewPort(true)
        binding.dWebview.settings.setDefaultTextEncodingName("UTF-8")
        binding.dWebview.settings.displayZoomControls = true

        // Clients are attached before the load so the first page's callbacks reach them.
        setWebClient()

        val currentUrl = this.url
        if (currentUrl != null) {
            ULog.d("load url:$currentUrl")
            // The subclass picks the method; for POST, the bytes from setPostData become the
            // request body.
            if (isPost()) {
                val postData = setPostData()
                binding.dWebview.postUrl(
                    currentUrl,
                    postData
                )
                // Each load is also reported to the analytics JS hook with the same arguments.
                JSHookAop.postUrl(binding.dWebview, currentUrl, postData)
            } else {
                binding.dWebview.loadUrl(currentUrl)
                JSHookAop.loadUrl(binding.dWebview, currentUrl)
            }
        }
        // The cast expects the layout to place the web view directly inside a RelativeLayout; the
        // reference is kept for the page swaps below.
        webParentView = binding.dWebview.parent as RelativeLayout
    }

    abstract fun setPostData(): ByteArray

    private fun showErrorPage() {
        // Clearing the container first means the error view replaces the web view and any other
        // children instead of stacking on top of them.
        if (webParentView != null) webParentView!!.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        if (webParentView != null) webParentView!!.addView(mErrorView, 0, layoutParams)
    }

    private fun showNormalPage() {
        if (webParentView != null) webParentView!!.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Puts the web view back after an error; onPageStarted calls this on every load, even when
        // the web view is already showing.
        if (webParentView != null) webParentView!!.addView(binding.dWebview, 0, layoutParams)

    }

    /**
     * The view is inflated only once, but the click listener is set on every call; a tap reloads
     * the current page.
     */
    fun initErrorPage() {
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.sdk_pay_activity_error, null)
        }
        mErrorView?.setOnClickListener { v: View? ->
            binding.dWebview.reload()
            SensorsDataAutoTrackHelper.trackViewOnClick(
                v
            )
        }
    }

    abstract fun webOnReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    )

    abstract fun webOnPageFinished(view: WebView?, url: String?)

    abstract fun webShouldOverrideUrlLoading(view: WebView?, url: String?): kotlin.Boolean

    /**
     * 处理各种通知 & 请求事件
     */
    private fun setWebClient() {
        binding.dWebview.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                super.onConsoleMessage(consoleMessage)
                ULog.d(
                    "onConsoleMessage:: ${consoleMessage?.message()} -- From line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()}"
                )
                // Returning true marks the message as handled once it has been logged.
                return true
            }

            override fun onConsoleMessage(message: kotlin.String?, lineNumber: kotlin.Int, sourceID: kotlin.String?) {
                super.onConsoleMessage(message, lineNumber, sourceID)
                ULog.d("onConsoleMessage:: $message -- From line $lineNumber of $sourceID")
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap) {
                super.onReceivedIcon(view, icon)
            }

            override fun onReceivedTitle(view: WebView, title: kotlin.String) {
                super.onReceivedTitle(view, title)
                // Plain text match on the title: a page titled "Error 404", for example, swaps in
                // the error view even when the network load succeeded.
                if (title.length > 0) {
                    if (title.contains("404") || title.contains("System Error")) {
                        showErrorPage()
                    }
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: kotlin.Int) {
                // Progress below 100 shows and advances the bar, and 100 hides it; for example, 40
                // shows the bar at 40, then 100 removes it.
                if (newProgress != 100) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress
                } else {
                    binding.progressBar.visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        binding.dWebview.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: kotlin.String) {
                ULog.d("onPageFinished--$url")
                webOnPageFinished(view, url)
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: kotlin.String, favicon: Bitmap?) {
                ULog.d("onPageStarted--$url")
                super.onPageStarted(view, url, favicon)
                // Each page start restores the web view, which is how a reload from the error view
                // brings the page back.
                showNormalPage()
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: kotlin.Int,
                description: kotlin.String,
                failingUrl: kotlin.String
            ) {
                // On a load error the bar is hidden, mixed content is set to never allowed, and
                // the error view replaces the web view.
                binding.progressBar.visibility = View.GONE
                if (binding.dWebview.settings != null) {
                    binding.dWebview.settings.mixedContentMode =
                        WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }
                ULog.d("onReceivedError errorCode = $errorCode, failingUrl = $failingUrl")

                showErrorPage()
            }

            // Returning true from the subclass hook stops the web view from loading the URL
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: kotlin.String): kotlin.Boolean {
                ULog.d("shouldOverrideUrlLoading shouldOverrideUrlLoading--$url")
                return webShouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // The logging is guarded so that a failure while reading the error never blocks
                // the hand-off to the subclass.
                try {
                    val primaryError: Int = error.getPrimaryError()
                    ULog.d("onReceivedSslError SslError = $error , primaryError =$primaryError")
                } catch (e: Exception) {
                    ULog.d("onReceivedSslError error = $e")
                }
                // The subclass receives the handler and chooses whether to proceed or cancel.
                webOnReceivedSslError(view, handler, error)


            }
        })
    }

    override fun onResume() {
        super.onResume()
        binding.dWebview.onResume()
        // resumeTimers affects the JavaScript timers of every WebView in the process, not only
        // this one.
        binding.dWebview.resumeTimers()
        // Any orientation other than landscape is forced to portrait on each resume, so a subclass
        // that requests landscape keeps it.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onPause() {
        super.onPause()
        binding.dWebview.onPause()
    }

    override fun onDestroy() {
        val currDWebview = binding.dWebview
        currDWebview?.let {
            // Detach it from its parent if it has one, then stop it and destroy it.
            if (it.parent != null) {
                val parent = it.parent as ViewGroup
                parent.removeView(binding.dWebview)
            }
            it.removeAllViews()
            it.stopLoading()
            // Dropping the chrome client before destroy stops further progress and title callbacks
            // from reaching this activity.
            it.webChromeClient = null
            it.destroy()
        }
        // The base class's onDestroy then unregisters its back callback.
        super.onDestroy()
    }

}
