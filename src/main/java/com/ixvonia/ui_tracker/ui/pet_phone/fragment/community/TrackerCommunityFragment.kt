/*
 * Hosts a community web page in a WebView. initView sets up the WebView settings, both clients and
 * a ViewStateManager, and registers a JS object that wraps the view model. initData watches the
 * view model's URL LiveData, records that URL and its host, and loads it. Page failures show an
 * error state, whose listener reloads the page, or a separate too-frequent layout. File chooser
 * requests from the page are held in a field and answered from the system photo picker. Links to
 * other hosts open outside the WebView.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.community

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.main.common_web.WebViewErrorCode
import com.ixvonia.ui_tracker.databinding.FragmentTrackerCommunityBinding
import com.ixvonia.ui_tracker.util.LaunchPhotoPickerHelper

class TrackerCommunityFragment : BaseFragment(){
    /**
     * Inflated lazily on first access. bindingLayout returns this root, so every method works on
     * the same view tree.
     */
    private val mBinding: FragmentTrackerCommunityBinding by lazy {
        FragmentTrackerCommunityBinding.inflate(layoutInflater)
    }
    override fun bindingLayout(): View=mBinding.root

    /**
     * Scoped to this fragment. The same instance goes to the base class and to the JS object.
     */
    private val mViewModel: TrackerCommunityViewModel by viewModels()
    override fun bindViewModel(): BaseViewModel=mViewModel

    companion object{
        fun newInstance():TrackerCommunityFragment{
            return TrackerCommunityFragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Settings, clients and the state manager are installed before the JS object is added. The
        // JS object gets mViewModel, so calls from the page reach this fragment's view model.
        initWebSetting()
        initWebChromeClient()
        setWebClient()
        initStateManager()
        mBinding.webviewCommunity.addJavascriptObject(TrackerCommunityJsApi(mViewModel), null)
    }

    override fun initData() {
        // Each emitted URL replaces url and mPageHost, which shouldOverrideUrlLoading and
        // onReceivedHttpError compare against. If the string has no host, mPageHost becomes null,
        // and then every http link that has a host counts as external.
        mViewModel.mCommunityUrl.observe(this){
            url = it
            mPageHost = Uri.parse(it).host
            mBinding.webviewCommunity.loadUrl(it)
            JSHookAop.loadUrl(mBinding.webviewCommunity, it)
            ULog.d("loadCommunityWebUrl:$it")
        }
        // Copies each emitted user into mViewModel.mUser, tied to this fragment's lifecycle.
        mViewModel.mUserRepository.userLiveData().observe(this){user->
            ULog.d("获取到user：$user")
            mViewModel.mUser=user
        }
        // Runs after the URL observer is attached, so the URL it produces leads to a load.
        mViewModel.getCommunityWebUrl()
    }

    private fun initWebSetting() {
        mBinding.webviewCommunity.settings.apply {
            // JavaScript and DOM storage are on for the page. Mixed-content compatibility mode
            // lets an HTTPS page load some HTTP content. Zoom works by gesture without on-screen
            // buttons, and the wide viewport with overview mode fits the page to the screen width.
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
    }

    /**
     * Null until initStateManager runs with a non-null context. Every use goes through ?., so
     * calls do nothing while it is null.
     */
    private var mStateManager: ViewStateManager? = null
    private fun initStateManager() {
        context?.let { it ->
            mStateManager = ViewStateManager.builder(it)
                .contentView(mBinding.webviewCommunity)
                .overallView(mBinding.frCommunity)
                .listener { state, tag ->
                    if (state == "http_error") {
                        // Only the "http_error" state, the one showErrorPage shows, triggers a
                        // reload. Other states are ignored.
                        reLoadPage()
                    }
                }
                .bulid()
        }
    }

    private fun reLoadPage() {
        ULog.d("TrackerCommunityFragment webView reload")
        // Clears the error state first so the WebView content is visible again while it reloads.
        mStateManager?.reset()
        mBinding.webviewCommunity.reload()
    }
    private fun initWebChromeClient() {
        mBinding.webviewCommunity.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest?) {
                // Only logs the requested resources and their origin. The decision is left to the
                // default implementation.
                request?.resources?.forEach { permission ->
                    ULog.d("WebView onPermissionRequest:$permission ${request?.origin}")
                }
                super.onPermissionRequest(request)
            }
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                // The accept types, mode, capture flag and filename hint are only logged. The
                // picker launched below always offers images and video.
                val acceptTypes = fileChooserParams?.acceptTypes
                val stringBuilder = StringBuilder()
                acceptTypes?.forEach {
                    stringBuilder.append(it).append(",")
                }
                val mode = fileChooserParams?.mode
                val captureEnabled = fileChooserParams?.isCaptureEnabled
                val filenameHint = fileChooserParams?.filenameHint
                ULog.d("onShowFileChooser:acceptTypes:$stringBuilder mode:$mode captureEnabled:$captureEnabled filenameHint:$filenameHint")
                // Kept on the fragment until mPickMultipleMedia or cancelFilePathCallback hands it
                // a result. Returning true tells the WebView that the app will invoke this
                // callback.
                this@TrackerCommunityFragment.mChooseFilePathCallback = filePathCallback
                openChooseImageFile()
                return true
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap) {
                super.onReceivedIcon(view, icon)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Catches error pages that return content normally. For example, the title "404
                // Not Found" shows the error state, while an empty title is skipped.
                if(title.isNotEmpty() && ( title.contains("404")
                            || title.contains("System Error") )){
                    showErrorPage("1", "onReceivedTitle")
                }

            }
        }
    }


    private fun showErrorPage(code: String? = null, msg: String? = null) {
        // Only code is logged, and msg is not used.
        ULog.d( "errorMessage = $code")
        mStateManager?.showState("http_error")

    }
    private fun setWebClient() {
        mBinding.webviewCommunity.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                ULog.d("onPageFinished--$url")
                super.onPageFinished(view, url)
            }
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                ULog.d("onPageStarted--$url")
                super.onPageStarted(view, url, favicon)
                // Every page start clears any error state left by a previous load.
                mStateManager?.reset()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                ULog.d("shouldOverrideUrlLoading--request = ${request?.url}")
                // A link whose scheme starts with "http" and whose host differs from mPageHost
                // opens in another app through ACTION_VIEW. Returning true stops the WebView from
                // loading it. A same-host link falls through to the default handling.
                if (request?.url?.scheme?.startsWith("http") == true && request.url.host != mPageHost) {
                    startActivity(Intent(Intent.ACTION_VIEW, request.url))
                    return true
                }
                request?.url?.toString()?.let {
                    // Tracks the latest in-WebView navigation, so the 403 check compares against
                    // the page now being loaded.
                    url = it
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                ULog.d("onReceivedHttpError-- status ${errorResponse?.statusCode}, request = ${request?.url}")
                if(errorResponse?.statusCode == 403){
                    // Swaps to the too-frequent layout only when the 403 is for the tracked page
                    // URL. A 403 on a sub-resource, such as an image, leaves the page showing.
                    if( !url.isNullOrEmpty() && url == request?.url?.toString()){
                        mBinding.webviewCommunity.visibility = View.GONE
                        mBinding.llVisitTooFrequent.visibility = View.VISIBLE
                    }
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                val errorCode = error?.errorCode
                val description = error?.description
                ULog.i(TAG, "onReceivedError:$error , code = $errorCode , msg = $description")
                // The error state shows only when handleError accepts the code and then either the
                // failed request is the WebView's current URL or isResourceFailed returns false
                // for the description.
                if (handleError(errorCode, description.toString())) {
                    if(request?.url.toString() == view?.url
                       || !WebViewErrorCode.isResourceFailed(description.toString())){
                        showErrorPage("4", "onReceivedError code = $errorCode , msg = $description")
                    }
                }
            }
        }
    }

    private fun handleError(errorCode: Int?, description: String): Boolean {
        // Returns true for timeout, unsupported scheme and connect errors. Host lookup counts only
        // with one of the two descriptions below, so a host lookup error with any other
        // description returns false. Any other code, including null, returns false.
        when (errorCode) {
             // HOST名解析错误
            WebViewClient.ERROR_HOST_LOOKUP -> {
                if (description == "net::ERR_INTERNET_DISCONNECTED" || description == "net::ERR_NAME_NOT_RESOLVED") {
                    return true
                }
            }
             // 连接超时
            WebViewClient.ERROR_TIMEOUT -> return true
            WebViewClient.ERROR_UNSUPPORTED_SCHEME -> return true
            WebViewClient.ERROR_CONNECT -> return true
        }
        return false
    }

    /**
     * The pending file chooser callback from onShowFileChooser. It is null when no chooser request
     * is open.
     */
    private var mChooseFilePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Set by the URL observer and by shouldOverrideUrlLoading, and read by the 403 check.
     */
    private var url: String? = null

    private var mPageHost: String? = null

    private fun openChooseImageFile() {
        LaunchPhotoPickerHelper.launchPhotoPicker(mPickMultipleMedia, ActivityResultContracts.PickVisualMedia.ImageAndVideo)
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the fragment is created. The contract returns a single uri, or null on cancel.
     */
    private val mPickMultipleMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            ULog.d("mPickMultipleMedia:uri:$uri")

            if (uri != null) {
                mChooseFilePathCallback?.onReceiveValue(arrayOf(uri))
            } else {
                // Passing null tells the WebView that no file was chosen.
                mChooseFilePathCallback?.onReceiveValue(null)
            }

        }

    private fun cancelFilePathCallback() {
        mChooseFilePathCallback?.let {
            // Answers the pending request with null and clears the field, so the WebView can open
            // a chooser again.
            it.onReceiveValue(null)
            mChooseFilePathCallback = null
        }
    }

    fun onKeycodeBack():Boolean{
        // Returns true when it handled back by going back in WebView history. It returns false
        // when the fragment is not added or there is no history, leaving the caller to handle
        // back.
        if (isAdded && (mBinding.webviewCommunity.canGoBack()) ) {
            mBinding.webviewCommunity.goBack()
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only while the WebView is still attached. It detaches the WebView, destroys it,
        // then removes its child views, the JS object registered with a null name, and the chrome
        // client.
        if (mBinding.webviewCommunity.parent != null) {
            (mBinding.webviewCommunity.parent as ViewGroup).removeView(mBinding.webviewCommunity)
            mBinding.webviewCommunity.destroy()
            mBinding.webviewCommunity.removeAllViews()
            mBinding.webviewCommunity.removeJavascriptObject(null)
            mBinding.webviewCommunity.webChromeClient = null
        }
    }

    override fun doBusiness() {

    }

}
