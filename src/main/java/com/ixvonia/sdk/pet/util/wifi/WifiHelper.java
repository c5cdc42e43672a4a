/*
 * Wraps the Android WifiManager and LocationManager in one shared instance to report Wi-Fi state,
 * location-provider state and signal levels (RSSI). Levels come from either the current connection
 * or a named network in the latest scan. init must run with a Context before any other method,
 * because the managers are only fetched there and the other methods dereference them directly.
 * Level lookups return INVALID_LEVEL when no matching network is found.
 */
package com.ixvonia.sdk.pet.util.wifi;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.ixvonia.log.ULog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WifiHelper {

    /**
     * Sentinel returned by the level getters when there is no connection info or no network with
     * the requested name.
     */
    public static final int INVALID_LEVEL = -999;

    private WifiManager wifiManager;
    private LocationManager locationManager;

    private WifiHelper() {
    }

    public static WifiHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Managers come from the application context; later calls keep the first managers and ignore
     * the new context.
     */
    public void init(Context context) {
        if (wifiManager == null) {
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        if (locationManager == null) {
            locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public WifiInfo getConnectedWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    public boolean isWifiConnected() {
        WifiInfo wifiInfo = getConnectedWifiInfo();
        // A network id of -1 means the device is not associated with a network, even when
        // connection info exists.
        return wifiInfo != null && wifiInfo.getNetworkId() != -1;
    }

    public int getConnectedWifiLevel() {
        WifiInfo wifiInfo = getConnectedWifiInfo();
        if (wifiInfo != null) {
            return wifiInfo.getRssi();
        } else {
            return INVALID_LEVEL;
        }
    }

    public int getTargetConnectedWifiLevel(String targetSsid) {
        WifiInfo wifiInfo = getConnectedWifiInfo();
        // Connection SSIDs are usually reported wrapped in double quotes, so they are trimmed
        // before this exact, case-sensitive comparison.
        if (wifiInfo != null && trimQuotes(wifiInfo.getSSID()).equals(targetSsid)) {
            return wifiInfo.getRssi();
        } else {
            return INVALID_LEVEL;
        }
    }


    public boolean isLocServiceEnable() {
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    public List<ScanResult> getScanResultList() {
        try {
            return wifiManager.getScanResults();
        } catch (Exception e) {
            // Any exception from the scan query yields a fresh empty list, so callers can loop
            // over the result without a null check.
            return new ArrayList<>();
        }
    }

    public int getTargetLevel(String targetSsid) {
        return getTargetLevel(targetSsid, true);
    }

    public int getTargetLevel(String targetSsid, boolean sorted) {
        List<ScanResult> scanResultList = getScanResultList();
        if (sorted && scanResultList.size() >1) {
            //默认从大到小排序
            Collections.sort(scanResultList, new Comparator<ScanResult>() {
                @Override
                public int compare(ScanResult o1, ScanResult o2) {
                    // Sorts in descending order of level: for -40 and -70 the comparator returns
                    // -30, so -40 comes first, and the loop below then returns the strongest
                    // access point sharing the SSID.
                    return o2.level - o1.level;
                }
            });
        }

        for (ScanResult scanResult : scanResultList) {
            if (scanResult != null) {
                if (scanResult.SSID.equals(targetSsid)) {
                    return scanResult.level;
                }
            }
        }
        return INVALID_LEVEL;
    }

    public void startScan() {
        ULog.INSTANCE.d("扫描wifi");
        wifiManager.startScan();
    }


    public String trimQuotes(String str)
    {
        if(TextUtils.isEmpty(str))
        {
            return "";
        }
        int len = str.length();
        // Quotes are stripped only when both ends have one, so a lone quote character or a string
        // quoted on one side only comes back unchanged.
        if ((len >= 2) && (str.charAt(0) == '"') && (str.charAt(len - 1) == '"'))
        {
            return str.substring(1, len - 1);
        }
        return str;
    }

    private static class Holder {
        public static final WifiHelper INSTANCE = new WifiHelper();
    }
}
