/*
 * Wraps the system Wi-Fi and location services behind a singleton. init must be given a Context
 * before any query, because the query methods dereference the managers it stores. Signal levels
 * come either from the current connection or from the latest scan results. INVALID_LEVEL marks a
 * target found in neither.
 */
package com.lanrotor.lansatra.find.wifi;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.lanrotor.lansatra.ui.base.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WifiHelper {

    private Context context;
    private WifiManager wifiManager;
    private LocationManager locationManager;

    private WifiHelper(){}

    public static WifiHelper getInstance(){
        return Holder.INSTANCE;
    }

    private static class Holder {
       public static final WifiHelper INSTANCE = new WifiHelper();
    }

    /**
     * Managers are fetched from the application context and kept on later calls. Only the context
     * field is overwritten each time.
     */
    public void init(Context context){
        this.context = context;
        if(wifiManager == null){
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        if(locationManager == null){
            locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    public boolean isWifiEnabled(){
        return wifiManager.isWifiEnabled();
    }

    public WifiInfo getConnectedWifiInfo(){
        return wifiManager.getConnectionInfo();
    }

    public boolean isWifiConnected(){
        WifiInfo wifiInfo = getConnectedWifiInfo();
        // A network id of -1 means the WifiInfo is not tied to any network, so that case counts as
        // not connected.
        return wifiInfo != null && wifiInfo.getNetworkId() != -1;
    }

    public int getConnectedWifiLevel(){
        WifiInfo wifiInfo = getConnectedWifiInfo();
        int level = INVALID_LEVEL;
        if(null != wifiInfo) {
            level = wifiInfo.getRssi();
        }
        return level;
    }

    public int getTargetConnectedWifiLevel(String targetWifiSSID){
        WifiInfo wifiInfo = getConnectedWifiInfo();
        int level = INVALID_LEVEL;
        if(null != wifiInfo) {
            // The connection SSID may be reported wrapped in double quotes, so they are stripped
            // before comparing with the plain target name. A mismatch leaves INVALID_LEVEL.
            String targetSSID = trimQuotes(wifiInfo.getSSID());
            if(targetSSID.equals(targetWifiSSID)){
                level = wifiInfo.getRssi();
            }
        }
        return level;
    }

    public boolean isLocServiceEnable() {
        boolean gpsState = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean netWorkState = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gpsState || netWorkState) {
            return true;
        }
        return false;
    }

    public List<ScanResult> getScanResultList(){
        try {
            return wifiManager.getScanResults();
        }catch (Exception e){
            return new ArrayList<>();
        }
    }

    public int getTargetLevel(String targetSSID){
        return getTargetLevel(targetSSID, true);
    }

    public int getTargetLevel(String targetSSID, boolean needSort){
        List<ScanResult> scanResultList = getScanResultList();
        int level = INVALID_LEVEL;

        // Sorting strongest first makes the loop return the strongest entry when several access
        // points share the target SSID. For example, levels -70 and -50 give -50.
        if(needSort && scanResultList.size() > 1) {
            Collections.sort(scanResultList, new Comparator<ScanResult>() {
            @Override
                public int compare(ScanResult o1, ScanResult o2) {
                return o2.level - o1.level;
            }
        });
        }
        for(ScanResult scanResult : scanResultList){
            if(scanResult==null) continue;
            LogUtil.d("ssid = " + scanResult.SSID + ", level = " + scanResult.level);
            // Scan SSIDs are compared as they are, with no quote trimming.
            if(scanResult.SSID.equals(targetSSID)){
                level = scanResult.level;
                break;
            }
        }
        return level;
    }

    public void startScan(){
        LogUtil.d("扫描wifi");
        wifiManager.startScan();
    }

    /**
     * Sentinel returned by the level lookups when the target is not found; callers compare against
     * it.
     */
    public static final int INVALID_LEVEL = -999;

    public String trimQuotes(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int len = str.length();
            // Quotes are removed only when present at both ends. A value quoted on both sides
            // loses both quotes, while one quoted only at the start comes back unchanged.
            if (str.startsWith("\"") && str.endsWith("\"")) {
            str = str.substring(1, len - 1);
        }
        return str;
    }
}
