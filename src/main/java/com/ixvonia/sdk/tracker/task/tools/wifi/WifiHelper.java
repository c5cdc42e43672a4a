/*
 * Wraps the system WifiManager and LocationManager in a single shared instance that reads the
 * connected network's signal, scan results and the state of the location providers. init must run
 * before any other instance method, because both managers start null and only init fills them.
 * Level lookups return INVALID_LEVEL when the target network is not seen. SSIDs from the connected
 * network have their surrounding quotes stripped before they are compared.
 */
package com.ixvonia.sdk.tracker.task.tools.wifi;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.ixvonia.sdk.tracker.LogKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WifiHelper {
    /**
     * Sentinel that the level getters return when no level is found. WifiDistance maps it to 100.
     */
    public static final int INVALID_LEVEL = -999;
    private static final String TAG = "WifiHelper";
    private WifiManager wifiManager;
    private LocationManager locationManager;

    /**
     * The nested class is initialized on the first getInstance call, so the single instance is
     * created lazily and exactly once by JVM class initialization.
     */
    public static class Holder {
        public static final WifiHelper INSTANCE = new WifiHelper();

        private Holder() {
        }
    }

    private WifiHelper() {
    }

    public static WifiHelper getInstance() {
        return Holder.INSTANCE;
    }

    public WifiInfo getConnectedWifiInfo() {
         return wifiManager.getConnectionInfo();
    }

    public int getConnectedWifiLevel(){
        WifiInfo wifiInfo = getConnectedWifiInfo();
        if(wifiInfo != null){
            return wifiInfo.getRssi();
        }
        return INVALID_LEVEL;
    }

    public List<ScanResult> getScanResultList() {
        // Any exception from the manager yields an empty list, so callers can iterate over and
        // sort the result without a null check.
        try {
            return wifiManager.getScanResults();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public int getTargetConnectedWifiLevel(String target){
        WifiInfo wifiInfo = getConnectedWifiInfo();
        if(wifiInfo != null){
            // The connected SSID comes wrapped in double quotes, so it is unwrapped before it is
            // compared with the plain target name.
            String ssid = trimQuotes(wifiInfo.getSSID());
            if(ssid.equals(target)){
                return wifiInfo.getRssi();
            }
        }
        return INVALID_LEVEL;
    }

    public int getTargetLevel(String target){
        return getTargetLevel(target,true);
    }

    /**
     * When sorted is true, the scan list is ordered strongest first, so if several access points
     * share the SSID the strongest level is returned. When it is false, the first match in list
     * order is returned.
     */
    public int getTargetLevel(String target,boolean sorted){
        List<ScanResult> list = getScanResultList();
        if(sorted && list.size() > 1){
            Collections.sort(list, new Comparator<ScanResult>() {
                @Override
                public int compare(ScanResult o1, ScanResult o2) {
                    return o2.level - o1.level;
                }
            });
        }
        for (ScanResult scanResult : list) {
            if (scanResult == null) {
                continue;
            }
            if (scanResult.SSID.equals(target)) {
                return scanResult.level;
            }
        }
        return INVALID_LEVEL;
    }

    /**
     * Fills only the managers that are still null, so repeated calls do not replace them. Both
     * services come from the application context.
     */
    public void init(Context context) {
        if (wifiManager == null) {
            wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
        }
        if (locationManager == null) {
            locationManager = (LocationManager) context.getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * Returns true if either the GPS or the network location provider is on. WifiSearchService
     * treats false as a miss of its target.
     */
    public boolean isLocServiceEnable() {
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGpsProvider || isNetProvider;
    }

    public boolean isWifiConnected(){
        WifiInfo wifiInfo = getConnectedWifiInfo();
        // A networkId of -1 means the info describes no network, so a non-null WifiInfo alone does
        // not count as connected.
        return wifiInfo != null && wifiInfo.getNetworkId() != -1;
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public void startScan(){
        LogKt.logDebug(TAG, "扫描wifi");
        // This only requests a scan. The new results are read later through getScanResultList, not
        // returned here.
        wifiManager.startScan();
    }

    /**
     * 去除wifi名称两边的双引号
     * @param ssid wifi名称
     * @return 处理后的名称
     */
    public String trimQuotes(String ssid) {
        // Null or empty input gives "", so callers can call equals on the result.
        if(TextUtils.isEmpty(ssid)){
            return "";
        }

        // A name is unwrapped only when it is quoted at both ends; for example, "Home" with its
        // quotes becomes Home.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
