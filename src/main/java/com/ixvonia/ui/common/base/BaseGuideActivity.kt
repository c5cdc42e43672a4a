/*
 * Hosts a web page in a WebView with a progress bar, an error state and a JavaScript bridge;
 * subclasses pick the URL through showPageByLanguage and showPageByUrl. initView sets up the
 * WebView and its clients, and initData builds the ViewStateManager that the clients later reset
 * or switch to the http_error state. Load errors that count as network failures, and main-frame
 * 404 or 500 responses, show that state, whose listener reloads the page. A 404 may instead fall
 * back to the English page. The page can close the activity through JSApi, which may also save an
 * agreement flag.
 */
package com.ixvonia.ui.common.base

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.children
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.databinding.CommonActivityGuideBinding
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import java.util.Locale

@SuppressLint("SetJavaScriptEnabled")
abstract class BaseGuideActivity : CommonActivity() {
    protected val binding: CommonActivityGuideBinding by lazy { CommonActivityGuideBinding.inflate(layoutInflater) }
    protected abstract fun showPageByLanguage(language : String)
    protected abstract fun initTitle()
    private var stateManager: ViewStateManager? = null
    private var pageUri: Uri? = null
    override fun bindingLayout(): View = binding.root
    override fun bindViewModel(): Nothing? = null

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        initTitle()
        // Wide viewport with overview mode fits the page to the screen width; zoom stays enabled
        // with the on-screen buttons hidden.
        binding.settingPrivacyWebview.settings.apply{
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            domStorageEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        setWebClient()
    }
    /**
     * Decides whether a main-frame 404 falls back to showPageByLanguage("en") (true) or shows the
     * error state (false).
     */
    protected open fun isShowEnPage():Boolean{
        return true
    }

    private fun setWebClient(){
        binding.settingPrivacyWebview.settings.apply {
            javaScriptEnabled = true
        }
        // Registers JSApi on the web view, so page scripts can call its @JavascriptInterface
        // methods.
        binding.settingPrivacyWebview.addJavascriptObject(JSApi(), null)
        binding.settingPrivacyWebview.webChromeClient = object : WebChromeClient() {
            // 配置权限（同样在WebChromeClient中实现）
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                // Location access is granted, and retained, only for the origin of the page last
                // loaded through showPageByUrl.
                val allowed = isPageOrigin(origin)
                callback.invoke(origin, allowed, allowed)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                ULog.d("WebChromeClient progressBar progress $newProgress")
                // The bar is hidden once a load reaches 100, so each new load shows it again
                // before updating the value.
                if(binding.progressBar.visibility == View.GONE){
                    binding.progressBar.visibility = View.VISIBLE
                }
                binding.progressBar.progress = newProgress
                binding.progressBar.postInvalidate()
                if (newProgress >= 100) {
                    binding.progressBar.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
                ULog.i(TAG, "onReceivedTitle:title ------>$title")
            }
        }

        binding.settingPrivacyWebview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = false

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                ULog.d("onPageStarted:$url")
                // A new load clears any error state left by the previous one; stateManager stays
                // null until initData runs, and the call is skipped until then.
                stateManager?.reset()
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                if (handleError(errorCode, description)) {
                    showErrorPage("3", "onReceivedError -------> errorCode$errorCode:$description")
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // error may be null, so code and msg may be null; handleError then returns false
                // for the null code.
                val code = error?.errorCode
                val msg = error?.description
                ULog.i(TAG, "onReceivedError:$error , code = $code , msg = $msg")
                if (handleError(code, msg.toString())) {
                    showErrorPage("4", "onReceivedError code = $code , msg = $msg")
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                val code = errorResponse?.statusCode
                ULog.d("onReceivedHttpError , code = $code ,message = ${errorResponse?.reasonPhrase}=request=${request?.url}")
                // This callback also fires for subresource requests. Only 404 and 500 for the
                // main frame are acted on. A 404 falls back to the English page when isShowEnPage
                // allows it, otherwise it shows the error page.
                if ((code == 500 || code == 404) && request?.isForMainFrame == true) {
                    if(code == 404 && isShowEnPage()){
                        showPageByLanguage("en")
                    }else{
                        showErrorPage("1", "onReceivedTitle")
                    }
                }
            }
        }
    }

    override fun initData() {
        // The listener reloads the page when the manager reports the http_error state that
        // showErrorPage sets.
        stateManager = ViewStateManager.builder(this)
            .contentView(binding.settingPrivacyWebview)
            .overallView(binding.parentView)
            .listener { s, view ->
                when (s) {
                    "http_error" -> reloadPage()
                }
            }.bulid()
    }

    open fun reloadPage(){
        binding.settingPrivacyWebview.reload()
    }

    open fun showPageByUrl(showUrl : String) {
        ULog.d("showUrl: $showUrl")
        // The parsed URI is the reference that isPageOrigin compares geolocation origins against.
        pageUri = Uri.parse(showUrl)
        val settingPrivacyWebview = binding.settingPrivacyWebview
        settingPrivacyWebview.loadUrl(showUrl)
        JSHookAop.loadUrl(settingPrivacyWebview, showUrl)
    }

    /**
     * 根据当前语言获取页面语言版本，不在支持列表中的语言都算作英文版本
     */
    protected fun getLanguageType(currLanguageType: String): String {
        // Supported tags are returned lowercased, everything else becomes "en": "zh-TW" gives
        // "zh-tw", "pt-BR" gives "en".
        var currLanguage = currLanguageType
        currLanguage= when (currLanguageType) {

            "zh-CN",
            "zh-HK",
            "zh-TW",
            "ko-KR",
            "ja-JP",
            "es-ES",
            "fr-FR",
            "de-DE",
            "it-IT",
            "ar-AE"
            -> currLanguageType
            else -> {
                "en"
            }
        }
        return currLanguage.lowercase(Locale.getDefault())
    }

    private fun isPageOrigin(origin: String): Boolean {
        // With no page loaded yet, or a page URI without scheme or authority, no origin matches.
        val page = pageUri ?: return false
        val requested = Uri.parse(origin)
        // Scheme and authority are compared without regard to case, so an origin differing from
        // the page only in host letter case still matches, while a different port does not.
        return page.scheme != null && page.authority != null &&
                requested.scheme.equals(page.scheme, ignoreCase = true) &&
                requested.authority.equals(page.authority, ignoreCase = true)
    }

    /**
     * code and msg only go to the log; every caller ends in the same http_error state.
     */
    private fun showErrorPage(code: String? = null, msg: String? = null) {
        ULog.d("show error code:$code msg:$msg")
        stateManager?.showState("http_error")
    }

    private fun handleError(errorCode: Int?, description: String?): Boolean {
        // Only a timeout, a failed connection, or a host lookup failure whose description reports
        // a disconnected network counts as an error to show; other codes are ignored.
        return if (errorCode == WebViewClient.ERROR_TIMEOUT) {
            true
        } else if (errorCode == WebViewClient.ERROR_CONNECT) {
            true
        } else errorCode == WebViewClient.ERROR_HOST_LOOKUP && description == "net::ERR_INTERNET_DISCONNECTED"
    }


    inner class JSApi {
        @JavascriptInterface
        fun closeDialog(msg: Any?) : String{
            finish()
            ULog.d("${this@BaseGuideActivity::class.java.simpleName} JSApi closeDialog")
            return "$msg" + "closeDialog"
        }

        @JavascriptInterface
        fun agreeTerms(msg: Any?): String{
            ULog.d("${this@BaseGuideActivity::class.java.simpleName} JSApi agreeTerms :$msg")
            msg?.also {
                // The message is parsed as a JSON object and its "type" field read; only
                // "uploadMusic" stores a flag, and any other type just closes the page.
                val type = Gson().fromJson("$msg", JsonObject::class.java).get("type").asString
                ULog.d("agreeTerms type:$type")
                if(type == "uploadMusic"){
                    KVUtils.getInstance().put("uploadMusicAgreeTerms", true)
                }
            }
            finish()
            return "$msg" + "agreeTerms"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any WebView among parentView's children is destroyed before all children are removed
        // from the layout.
        binding.parentView.children.forEach {
            if (it is WebView){
                it.destroy()
            }
        }
        binding.parentView.removeAllViews()
        ULog.d("${javaClass.simpleName} onDestroy")
    }
}
