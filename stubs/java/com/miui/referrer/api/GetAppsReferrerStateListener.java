package com.miui.referrer.api;

/**
 * Stand-in for the Xiaomi GetApps store's install-referrer client (not served), which the
 * AppsFlyer SDK asks for the store's referrer. No store runs here: see GetAppsReferrerClient.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
