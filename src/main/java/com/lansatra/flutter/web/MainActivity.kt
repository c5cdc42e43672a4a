/*
 * Hosts a DSBridge web view that loads a bundled HTML page and exposes the JSApi default methods
 * to its JavaScript, while the companion function opens this screen from any Context.
 */
package com.lansatra.flutter.web

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lansatra.message.api.R
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import wendu.dsbridge.DWebView

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        var webview = findViewById<DWebView>(R.id.webview)
        // This static switch enables debugging for every WebView in the process, so only in
        // debuggable builds.
        DWebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))

        // An empty object keeps every JSApi default, so each bridge call goes through bridgeInvoke
        // to the message delegate.
        var jsApi = object :JSApi{}

        // A null namespace registers the methods without a prefix, so the page calls them by bare
        // name.
        webview.addJavascriptObject(jsApi, null)
        webview.loadUrl("file:///android_asset/web/js-call-native1.html")
        JSHookAop.loadUrl(webview, "file:///android_asset/web/js-call-native1.html")

    }

    companion object{
        public fun openAppNativeWebivew(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
