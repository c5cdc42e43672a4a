package com.lansatra.web_message_channel

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import wendu.dsbridge.DWebView

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val webview = findViewById<DWebView>(R.id.webview)
        // Static switch that makes every WebView in the process debuggable, not only this one,
        // so it is on only in debuggable builds.
        DWebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        // JavaScript bridge object exposed to the page
        webview.addJavascriptObject(object {}, null)
        webview.loadUrl("file:///android_asset/web/js-call-native1.html")
        JSHookAop.loadUrl(webview, "file:///android_asset/web/js-call-native1.html")
    }

    companion object{
        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so pass an Activity context. An application context
         * makes startActivity fail.
         */
        fun openAppNativeWebivew(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }
}
