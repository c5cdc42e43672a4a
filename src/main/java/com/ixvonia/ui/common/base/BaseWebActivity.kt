package com.ixvonia.ui.common.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebUIControllerImplBase
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.IWebLayout
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.MiddlewareWebClientBase
import com.just.agentweb.PermissionInterceptor
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.R

abstract class BaseWebActivity : CommonActivity() {
    /**
     * 网页标题
     */
    private var title: String? = null

    /**
     * 网页链接
     */
    protected var url: String? = null
    protected var mMiddleWareWebChrome: MiddlewareWebChromeBase? = null
    protected var mMiddleWareWebClient: MiddlewareWebClientBase? = null
    protected var mErrorLayoutEntity: ErrorLayoutEntity? = null

    protected lateinit var mAgentWeb: AgentWeb

    override fun initArgs(intent: Intent): Boolean {
        this.url = intent.getStringExtra("url_path")
        this.title = intent.getStringExtra("url_title")
        if (!(url?.startsWith("http://") == true || url?.startsWith("HTTP://") == true
                    || url?.startsWith("https://") == true || url?.startsWith("HTTPS://") == true
                    || url?.startsWith("file://") == true || url?.startsWith("FILE://") == true
                    || url?.startsWith("LansaTraApp", true) == true)) {
            url = "http://" + url
        }
        // The parsed Uri is only logged; the raw url string is what initWebAgent loads.
        val parse = Uri.parse(url)
        Log.d(TAG, "url = $url , parse = $parse")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Building AgentWeb also starts the page load, so mAgentWeb is ready before
        // onHandleBackPressed can use it.
        mAgentWeb = initWebAgent()
        title?.let {
            setHeadline(it)
        }
    }

    /**
     * 初始化 [AgentWeb]
     * 如果子类需要重新创建新的 [AgentWeb] 对象实例，请重写该方法
     *
     * @return [AgentWeb]
     */
    protected open fun initWebAgent(): AgentWeb {
        // Each builder step takes the matching hook's result. getErrorLayoutEntity is called
        // twice, but it returns the same cached instance, so the layout and the reload id come
        // from one object.
        val agentWeb = AgentWeb.with(this as Activity)
            .setAgentWebParent(getAgentWebParent(), ViewGroup.LayoutParams(-1, -1))
            .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
            .setWebChromeClient(getWebChromeClient())
            .setWebViewClient(getWebViewClient())
            .setWebView(getWebView())
            .setPermissionInterceptor(getPermissionInterceptor())
            .setWebLayout(getWebLayout())
            .setAgentWebUIController(getAgentWebUIController())
            .interceptUnkownUrl()
            .setOpenOtherPageWays(getOpenOtherAppWay())
            .useMiddlewareWebChrome(getMiddleWareWebChrome())
            .useMiddlewareWebClient(getMiddleWareWebClient())
            .setAgentWebWebSettings(getAgentWebSettings())
            .setMainFrameErrorView(getErrorLayoutEntity().layoutRes, getErrorLayoutEntity().reloadId)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
        val readyGo = agentWeb!!
        // The subclass receives the prepared AgentWeb and the normalised url, and returns the URL
        // actually loaded; preLoadUrl runs after this but before go.
        val finalUrl = initLoadUrl(readyGo, url)
        ULog.d("initLoadUrl = $finalUrl")
        preLoadUrl(readyGo)
        return readyGo.go(finalUrl)
    }

    /**
     * 设置该Activity对应的 [AgentWeb] 加载出来的内容所在的容器
     *
     * @return [ViewGroup]
     */
    abstract fun getAgentWebParent(): ViewGroup?

    protected open fun getMiddleWareWebChrome(): MiddlewareWebChromeBase? {
        // Forwards each page title received to the setTitle hook after the default middleware
        // handling.
        return object : MiddlewareWebChromeBase() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                setTitle(view, title)
            }
        }
    }

    protected open fun getMiddleWareWebClient(): MiddlewareWebClientBase? {
        // An empty middleware with no overrides; subclasses can return their own middleware or
        // null.
        return object : MiddlewareWebClientBase() {}
    }

    protected open fun getIndicatorColor(): Int {
        return -1
    }

    protected open fun getIndicatorHeight(): Int {
        return -1
    }

    /**
     * These hooks return null by default; a subclass overrides any of them to hand its own object
     * to the builder in initWebAgent.
     */
    protected open fun getWebChromeClient(): WebChromeClient? {
        return null
    }

    protected open fun getWebViewClient(): WebViewClient? {
        return null
    }

    protected open fun getWebView(): WebView? {
        return null
    }

    protected open fun getPermissionInterceptor(): PermissionInterceptor? {
        return null
    }

    protected open fun getWebLayout(): IWebLayout<WebView, ViewGroup>? {
        return null
    }

    protected open fun getAgentWebUIController(): AgentWebUIControllerImplBase? {
        return null
    }

    protected open fun getOpenOtherAppWay(): DefaultWebClient.OpenOtherPageWays? {
        return null
    }

    protected open fun getAgentWebSettings(): IAgentWebSettings<WebSettings>? {
        return null
    }

    protected open fun getErrorLayoutEntity(): ErrorLayoutEntity {
        // Created lazily and cached, so a subclass may also assign mErrorLayoutEntity beforehand
        // to supply its own values.
        if (mErrorLayoutEntity == null) {
            mErrorLayoutEntity = ErrorLayoutEntity()
        }
        return mErrorLayoutEntity!!
    }

    /**
     * 用于获取 [mAgentWeb] 加载的 url
     * 如果子类需要做一些想要web加载的前置处理，可以在这里进行处理
     *
     * @param agentWeb 用于加载构造出来的 url 的 [AgentWeb.PreAgentWeb]
     * @param url      默认的url
     * @return 最终 [mAgentWeb] 需要加载的的 url
     */
    abstract fun initLoadUrl(agentWeb: AgentWeb.PreAgentWeb?, url: String?): String?

    /**
     * 在网页加载前做的一些处理
     * 如果子类需要对 [mAgentWeb] 进行一些设置，可以在这里进行处理
     *
     * @param preAgent 创建的 [AgentWeb.PreAgentWeb] 对象，这个方法会在加载 url 之前进行调用
     */
    protected open fun preLoadUrl(preAgent: AgentWeb.PreAgentWeb) {}

    /**
     * web 页面标题回调通知该方法
     *
     * @param view  [WebView]
     * @param title 返回的标题
     */
    protected open fun setTitle(view: WebView?, title: String?) {
    }

    override fun onHandleBackPressed(): Boolean {
        // mAgentWeb is lateinit, so calling this before initView throws
        // UninitializedPropertyAccessException.
        return mAgentWeb.handleKeyEvent(KeyEvent.KEYCODE_BACK, null)
    }

    /**
     * Inner so it can read the activity's title. layoutRes is chosen once at construction: a title
     * equal to the device-management string picks the Wi-Fi error layout, and any other title
     * picks AgentWeb's default error page.
     */
    inner class ErrorLayoutEntity {
        /**
         * [AgentWeb] 未加载成功页面布局的id
         */
        var layoutRes: Int = if (title == getString(R.string.device_managament)) {
            R.layout.comm_device_wifi_err
        } else {
            com.just.agentweb.R.layout.agentweb_error_page
        }

        /**
         * 重新加载新页面的控件id
         */
        var reloadId: Int = -1
            set(value) {
                // Non-positive ids collapse to -1, for example 0 becomes -1 and 5 stays 5. The
                // initial -1 is assigned directly and does not pass through this setter.
                field = if (value <= 0) -1 else value
            }
    }
}
