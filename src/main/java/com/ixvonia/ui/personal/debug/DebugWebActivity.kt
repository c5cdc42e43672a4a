/*
 * Hosts a DWebView that loads a bundled asset page for debugging. initView configures the WebView
 * settings and clients, enables a hardware layer, exposes a JsBridge to page scripts, and then
 * loads the url through both the WebView and the Sensors Analytics JS hook. Network images are
 * blocked in the settings and unblocked again in onPageFinished, so images load only after the
 * page itself. onDestroy detaches and destroys the WebView found as the first child of
 * contentView.
 */
package com.ixvonia.ui.personal.debug

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.ixvonia.connect.databinding.ActivityDebugWebBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.CommonActivity
import wendu.dsbridge.DWebView

class DebugWebActivity : CommonActivity() {

    private val viewModel by viewModels<DebugWebViewModel>()
    private val binding: ActivityDebugWebBinding by lazy { ActivityDebugWebBinding.inflate(layoutInflater) }

    /**
     * Asset page loaded once by initView; nothing in this class assigns another value.
     */
    private var url = "file:///android_asset/contact.html"

    override fun bindingLayout(): View  = binding.root

    override fun bindViewModel(): DebugWebViewModel  = viewModel

    override fun doBusiness() {
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        with(binding) {
            initWebView(webView)
            openHardwareAcceleration(webView)
            // Registered before loadUrl so the bridge object is injected into the page this call
            // loads; page scripts reach it as window.Android.
            webView.addJavascriptInterface(JsBridge(), "Android");
            ULog.d("DebugWebActivity loadUrl = $url")
            webView.loadUrl(url)
            // Gives the analytics SDK the same url right after the real load so it can attach its
            // JS hooks to this page.
            JSHookAop.loadUrl(webView, url)
        }
    }

    private fun initWebView(webView: DWebView) {
        webView.let{
            it.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

            val webSettings = it.settings
            // Prepends the view model's string, so the WebView's default user agent stays as the
            // suffix.
            webSettings.setUserAgentString(viewModel.getUserAgent()  + webSettings.getUserAgentString())
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            webSettings.setTextSize(WebSettings.TextSize.NORMAL)
            webSettings.javaScriptEnabled = true

            webSettings.allowFileAccess = true

            webSettings.setSupportZoom(true)
            webSettings.displayZoomControls = false
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            webSettings.loadWithOverviewMode = true
            webSettings.setBuiltInZoomControls(true)
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            webSettings.domStorageEnabled = true
            webSettings.databaseEnabled = true
            // getDir creates the private "db" directory if it is missing and returns it; its path
            // is passed as the WebView database location.
            val dir = applicationContext.getDir("db", Context.MODE_PRIVATE).path
            webSettings.setDatabasePath(dir)
            webSettings.setGeolocationEnabled(true)
            // https 页面允许加载 http 资源
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // 屏蔽网络图片
            webSettings.blockNetworkImage = true

            // The client set here turns network images back on once a page finishes, undoing
            // blockNetworkImage set just above.
            it.webViewClient = initWebViewClient()
            it.webChromeClient = initWebChromeClient()
        }

    }

    private fun initWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Logs milliseconds elapsed since startTime, for timing page loads.
                Log.d("debug", "TestWebView onPageStarted ${System.currentTimeMillis() - startTime}")
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d("debug", "TestWebView onPageFinished ${System.currentTimeMillis() - startTime}")
                // Settings are shared by the WebView, so clearing the block makes the images the
                // page is waiting for start loading now.
                view?.settings?.run {
                    blockNetworkImage = false
                }

            }
        }
    }

    private fun initWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
        }

    }

    private fun openHardwareAcceleration(webView: WebView) {
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initArgs(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 关闭界面，资源回收
        val wv = binding.contentView.getChildAt(0);
        binding.contentView.removeAllViews();

        if (wv is WebView) {
            wv.destroy();
        }

        Log.d("debug", "TestWebView onDestroy")
    }


}
