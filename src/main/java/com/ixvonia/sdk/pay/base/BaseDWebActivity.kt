/*
 * Hosts a DWebView page in an activity, with subclasses supplying the request method, post body,
 * SSL handling, navigation decisions and a page-finished hook. initView must run after onCreate
 * has set the content view: it prepares the error view, then configures settings, installs the
 * clients and starts the load. The web view and the error view take turns as the only child of the
 * parent RelativeLayout. Each page start restores the web view, while a load error or a title
 * containing "404" or "System Error" shows the error view, and tapping that view reloads. The
 * activity's resume, pause and destroy callbacks are passed on to the web view.
 */
package com.ixvonia.sdk.pay.base

import android.app.Activity
import android.content.Intent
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

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pay.R
import android.widget.ProgressBar

import wendu.dsbridge.DWebView

abstract class BaseDWebActivity : Activity() {
    private var mErrorView: View? = null
    /**
     * The first lookup is cached, so it must happen after setContentView in onCreate.
     */
    private val dWebview by lazy { findViewById<DWebView>(R.id.dWebview) }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar) }

    protected open fun initDWebView() {

        dWebview?.settings?.domStorageEnabled = true
        dWebview?.settings?.textSize = WebSettings.TextSize.NORMAL
        dWebview?.settings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        applicationContext.cacheDir.absolutePath
        dWebview?.settings?.allowFileAccess = true
        dWebview?.settings?.loadsImagesAutomatically = true
        dWebview?.settings?.javaScriptEnabled = true
        dWebview?.settings?.setSupportZoom(true)
        dWebview?.settings?.textZoom = 100
        dWebview?.settings?.loadWithOverviewMode = true
        dWebview?.settings?.useWideViewPort = true
        dWebview?.settings?.defaultTextEncodingName = "UTF-8"
        //是否可以缩放
        dWebview?.settings?.displayZoomControls = true

        // Clients are installed before loading, so the first page's progress, title and error
        // callbacks reach them.
        setWebClient()

        // Nothing loads while url is null. isPost decides between postUrl with the subclass's body
        // and a plain loadUrl, and each call is repeated to JSHookAop with the same arguments.
        url?.let {
            ULog.d("load url:$it")
            if (isPost()) {
                val postData = setPostData()
                dWebview?.postUrl(it,postData)
                JSHookAop.postUrl(dWebview,it,postData)
            }else{
                dWebview?.loadUrl(it)
                JSHookAop.loadUrl(dWebview,it)
            }
        }
        // Until this assignment, webParentView is null and both page-swap helpers do nothing. The
        // cast requires the layout to place the web view directly in a RelativeLayout.
        webParentView = dWebview.parent as RelativeLayout
    }

    protected var url: String? = null
        get

    var webParentView: RelativeLayout? = null
        get

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_pay_activity_stripe_webview)
    }

    val curDWebView
        get():DWebView = dWebview

    /**
     * Steps back in the web view's history; the activity finishes only when no web view was found.
     */
    fun back(){
        if(dWebview!=null){
            dWebview.goBack()
        }else{
            finish()
        }
    }

    fun initView(){
        // The error view is inflated first, so a failure on the initial load already has something
        // to show.
        initErrorPage()
        initDWebView()
    }


    //加载错误时，移除WebView ，显示errorView
    private fun showErrorPage() {
        // Removing all children also detaches the web view, which leaves the error view as the
        // sole, full-size child.
        webParentView?.removeAllViews()
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webParentView?.addView(mErrorView, 0, params)
    }

    private fun showNormalPage() {
        webParentView?.removeAllViews()
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Puts the web view back as the sole child, replacing the error view after a reload or new
        // navigation.
        webParentView?.addView(dWebview, 0, params)
    }


    /**
     * 初始化错误页面
     * R.layout.sdk_pay_activity_error 是错误页面的布局，点击后重新加载
     */
    fun initErrorPage() {
        // Inflated only once and reused, while the click listener is set again on every call and
        // reloads the current page.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.sdk_pay_activity_error, null)
        }
        mErrorView?.setOnClickListener {
            dWebview.reload()
        }
    }


    private fun setWebClient(){

        dWebview?.setWebChromeClient(object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                super.onConsoleMessage(consoleMessage)
                ULog.d("onConsoleMessage:: ${consoleMessage?.message()} -- From line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()}")
                // Returning true marks the message as handled after it has been logged.
                return true
            }

            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
                super.onConsoleMessage(message, lineNumber, sourceID)
                ULog.d("onConsoleMessage:: $message -- From line $lineNumber of $sourceID")
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap) {
                super.onReceivedIcon(view, icon)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                //判断标题 title 中是否包含“404”或“System Error”，如果包含，则显示Web-ErrorPage
                if (title.isNotEmpty() && (title.contains("404") || title.contains("System Error"))) {
                    showErrorPage()
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Below 100 the bar is shown with the current value (e.g. 40 shows 40), and at 100
                // it is hidden.
                if (newProgress != 100) {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                } else {
                    progressBar.visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)

            }
        })

        dWebview?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                ULog.d("emailweb onPageFinished--$url")
                webOnPageFinished(view,url)
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                ULog.d("emailweb", "onPageStarted--$url")
                super.onPageStarted(view, url, favicon)
                //重置webview
                showNormalPage()
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                progressBar.visibility = View.GONE
                // Mixed content is disallowed for later loads from this point on, and the error
                // page replaces the web view.
                dWebview?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                ULog.d("webview", failingUrl)
                showErrorPage()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                ULog.d("emailweb", "shouldOverrideUrlLoading--$url")
                // Returning true from the subclass stops the web view from loading the URL itself.
                return webShouldOverrideUrlLoading(view,url)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // The superclass is not called, so the subclass alone decides whether the handler
                // proceeds or cancels.
                webOnReceivedSslError(view,handler,error)
            }

        })
    }

    abstract fun setUrl():String
    abstract fun webOnReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError)

    abstract fun webShouldOverrideUrlLoading(view: WebView, url: String):Boolean

    abstract fun webOnPageFinished(view:WebView,url:String)

    /**
     * Only called when isPost returns true.
     */
    abstract fun setPostData():ByteArray

    abstract fun isPost():Boolean

    override fun onResume() {
        super.onResume()
        dWebview?.onResume()
        dWebview?.resumeTimers()
        //设置为竖屏
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onPause() {
        super.onPause()
        dWebview?.onPause()
    }

    override fun onDestroy() {
        if(null != dWebview){
            // The WebView is detached from its parent, if it has one, before it is destroyed.
            if (dWebview?.parent != null) {
                (dWebview?.parent as ViewGroup).removeView(dWebview)
            }
            dWebview?.removeAllViews()
            dWebview?.stopLoading()
            dWebview?.webChromeClient = null
            dWebview?.destroy()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Forwards the new intent to the analytics push helper after the default handling.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
