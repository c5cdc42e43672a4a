/*
 * Initializes the Baidu map and location SDKs, the Wi-Fi helper and Twitter from one shared
 * instance, in that order.
 */
package com.ixvonia.sdk.pet;

import android.app.Application;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.twitter.sdk.android.core.Twitter;
import com.ixvonia.log.ULog;
import com.ixvonia.sdk.pet.util.wifi.WifiHelper;

public class TrackerHelper {
    private TrackerHelper() {

    }

    /**
     * The JVM creates the instance only when getInstance first loads this holder class, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonFactory {
        private static TrackerHelper instance = new TrackerHelper();
    }

    public static TrackerHelper getInstance() {
        return SingletonFactory.instance;
    }

    public void init(Application application) {
        try {
            // Privacy consent must be given before the map and location SDKs are used
            SDKInitializer.setAgreePrivacy(application, true);
            // The callback only logs the status and message; init does not wait for it.
            SDKInitializer.addAuthResultListener((status, message) -> {
                ULog.INSTANCE.d("init baidu SDK onAuthResult status:" + status + ", message:" + message);
            });
            LocationClient.setAgreePrivacy(true);
            SDKInitializer.initialize(application);
            // Sets BD09LL as the coordinate system the map SDK uses.
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (BaiduMapSDKException e) {
            ULog.INSTANCE.d("initMapsSDK e = " + e);
        }

        //Init Wifi
        WifiHelper.getInstance().init(application.getApplicationContext());
        Twitter.initialize(application);
    }
}
