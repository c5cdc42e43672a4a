package com.appsflyer.attribution;

/** Stand-in for the AppsFlyer SDK (see com.appsflyer.AppsFlyerLib): a request's outcome. */
public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int errorCode, String errorDesc);
}
