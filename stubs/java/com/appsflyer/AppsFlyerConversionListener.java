package com.appsflyer;

import java.util.Map;

/** Stand-in for the AppsFlyer SDK (see AppsFlyerLib): the conversion callbacks the app implements. */
public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> data);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> data);

    void onAttributionFailure(String error);
}
