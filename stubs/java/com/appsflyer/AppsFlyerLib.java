package com.appsflyer;

import android.content.Context;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK (install attribution and event measurement, an ad service; the
 * served SDK's own threads fail under Robolectric): only the members the app calls. There is no
 * AppsFlyer service here: start and every event answer an error, conversion data never comes.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final int NO_SERVICE = -1;

    private String customerUserId;
    private boolean stopped;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void setDebugLog(boolean debug) {
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        stopped = false;
        if (listener != null) listener.onError(NO_SERVICE, "no AppsFlyer service");
    }

    public void stop(boolean stop, Context context) {
        stopped = stop;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues, AppsFlyerRequestListener listener) {
        if (listener != null) listener.onError(NO_SERVICE, stopped ? "stopped" : "no AppsFlyer service");
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }
}
