// Stand-in for the old-location SensorsData helper (com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper; the served SDK has it elsewhere): only the members the app calls, handed on to the served SDK.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.Map;

public class SensorsDataAutoTrackHelper {
    /** Called right after view.loadUrl(url): lets the served SDK's web hook see the load. */
    public static void loadUrl2(View webView, String url) {
        JSHookAop.loadUrl(webView, url);
    }

    /** Called right after view.loadUrl(url, headers). */
    public static void loadUrl2(View webView, String url, Map<String, String> additionalHttpHeaders) {
        JSHookAop.loadUrl(webView, url, additionalHttpHeaders);
    }

    /** Records a click on view (served SDK's click tracking). */
    public static void trackViewOnClick(View view) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
