/*
 * Exposes two methods to page JavaScript that forward to TrackerCommunityViewModel: one returns
 * login data and the other starts native login.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.community

import android.webkit.JavascriptInterface
import com.ixvonia.log.ULog
import java.lang.ref.WeakReference

/**
 * 用于H5调用的API
 */
class TrackerCommunityJsApi(viewModel: TrackerCommunityViewModel) {
    /**
     * Held weakly so the bridge does not keep the view model alive; once it is cleared,
     * getLoginMsg returns "" and nativeLogin does nothing.
     */
    private val mViewModelWeakReference = WeakReference(viewModel)

    @JavascriptInterface
    fun getLoginMsg(msg: Any?): String {
        ULog.d("WebMallActivity JSApi getLoginMsg ,params msg = $msg")
        val loginMsg = mViewModelWeakReference.get()?.getLoginMsg() ?: ""
        ULog.d("WebMallActivity JSApi getLoginMsg , loginMsg isEmpty = ${loginMsg.isEmpty()}")
        return loginMsg
    }

    @JavascriptInterface
    fun nativeLogin(msg: Any?) {
        mViewModelWeakReference.get()?.login()
    }
}
