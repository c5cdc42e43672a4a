/*
 * Shows a device setup guide web page loaded from the service base URL, and registers a JavaScript
 * bridge so the page can close the screen, read the guide type, ask for native navigation and get
 * the language type. onCreate sets the URL before calling initView, sets the status icon color
 * from the skin mode, then reads the bind extras that the bridge later forwards to the scan
 * screen. Back presses go back through the page's own history first.
 */
package com.ixvonia.ui.main.guide

import android.net.http.SslError
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView

import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.BaseDWebActivity
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.util.StatusBarUtil

import org.json.JSONObject

import wendu.dsbridge.DWebView

class DeviceGuideWebActivity : BaseDWebActivity() {
    companion object {
        const val INTENT_KEY_TYPE = "INTENT_KEY_TYPE"
        const val TYPE_REGISTER = 0 //从注册界面，清除堆栈，重新进入主页面
        const val TYPE_DEFAULT = 1 //默认，引导页退出后，删除当前界面
    }

    /**
     * Stays -1 until initData runs, and becomes 0 when the intent has no "bind_device_type" extra.
     */
    private var bindDeviceType = -1
    private var bindSceneType: String? = null
    override fun webOnReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
    }

    override fun webOnPageFinished(view: WebView?, url: String?) {
    }

    override fun webShouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = ServiceEnvironment.MP_BASE_URL.plus("webmall/deviceGuide/index")
        initView()
        // Skin mode 0 passes true and mode 1 passes false; any other mode leaves the icon color
        // unchanged.
        when(SkinUtil.getSkinMode()) {
            0 -> {
                StatusBarUtil.setStatusIconColor(this, true)
            }
            1 -> {
                StatusBarUtil.setStatusIconColor(this, false)
            }
        }
        // Runs after initView, and the bridge methods read the bind fields when they are called,
        // not when the bridge is registered.
        initData()
    }

    private fun initData() {
        bindDeviceType = intent.getIntExtra("bind_device_type", 0)
        bindSceneType = intent.getStringExtra("bind_scene_type")
    }

    override fun initDWebView() {
        super.initDWebView()
        DWebView.setWebContentsDebuggingEnabled(false)
        // Registered without a namespace, so the page calls these methods by their bare names.
        getCurDWebView()?.addJavascriptObject(JSApi(), null)
    }

    inner class JSApi{
        @JavascriptInterface
        fun closeDialog(msg: Any?) {
            ULog.d("closeDialog")
            finish()
        }
        @JavascriptInterface
        fun getDeviceGuideType(msg: Any?): Int {
            // Read from the intent on every call, with TYPE_DEFAULT (1) when the extra is missing.
            val type = intent.getIntExtra(INTENT_KEY_TYPE, TYPE_DEFAULT)
            ULog.d("getDeviceGuideType:${type}")
            return type
        }
        @JavascriptInterface
        fun jumpToNativePage(msg: Any?) {
            ULog.d("jumpToNativePage:${msg}")
            // Only the exact strings "toScan" and "toHome" do anything; any other message is only
            // logged.
            if (msg == "toScan"){
                TheRouter.build(MyApplication.instance.getMyRouteManager().getUniversalScanActivity())
                    .withBoolean("NEED_MANUAL_BIND", true)//初始化智能扫描界面支持手动输入
                    .withString("view_referrer", "home")//初始化智能扫描第一个参数
                    .withInt("bind_device_type", bindDeviceType)
                    .withString("bind_scene_type", bindSceneType)
                    .navigation()

                // Bind types 1, 2 and 3 also close this page after opening the scan screen. Any
                // other type, including the default 0, keeps it on the back stack.
                when(bindDeviceType){
                    1,
                    3,
                    2 -> {
                        finish()
                    }
                }


            }else if (msg == "toHome") {
                MyApplication.instance.getBackgroundManager().clearStackAndGotoHome()
            }
        }

        @JavascriptInterface
        fun getLoginMsg(msg: Any?): String {
            // Returns a JSON object with a single langType field, serialized to a string for the
            // page.
            val obj = JSONObject().apply {
                put("langType", RequestUtil.getLangType())
            }
            val s = obj.toString()
            ULog.d("getLoginMsg:${s}")
            return s
        }
    }

    override fun setUrl(): String {
        return "" // (the base takes no null here) 设置POST方式访问必须在这里返回URL null
    }

    override fun setPostData(): ByteArray {
        return ByteArray(0) //设置POST方式访问必须在这里返回POST参数
    }
    /*网页可后退时先在网页内后退*/
    override fun dispatchBackPressed() {
        // Consumes the press while the web history can go back; only at the first page does the
        // base handling run.
        if (getCurDWebView() != null && getCurDWebView()!!.canGoBack()) {
            getCurDWebView()?.goBack()
            return
        }

        super.dispatchBackPressed()
    }

    override fun isPost(): Boolean = false

}
