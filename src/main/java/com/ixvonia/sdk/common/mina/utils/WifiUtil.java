/*
 * Static helpers that read Wi-Fi and connectivity state through WifiManager and
 * ConnectivityManager. They report the DHCP gateway as dotted text, whether Wi-Fi or mobile data
 * is connected, signal strength, SSID and access-point BSSID, and can open the system Wi-Fi
 * settings. The gateway, connection-state and BSSID lookups fall back on a missing manager or
 * info. The signal, SSID and enabled queries dereference the manager directly and throw if it is
 * missing.
 */
package com.ixvonia.sdk.common.mina.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.format.Formatter;

import java.util.Locale;

public class WifiUtil {
    private static String FormatIP(int ip) {
        return (Formatter.formatIpAddress(ip));
    }

    /**
     * 获取热点网关ip
     */
    public static String getGateWay(Context context) {
        // Returned only when there is no context or no DhcpInfo; an existing DhcpInfo is always
        // formatted, even with a zero gateway.
        String gateWay = "192.168.43.1";
        if (null == context)
            return gateWay;

        WifiManager wm = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo info = null == wm ? null : wm.getDhcpInfo();
        if (null != info) {
            // DhcpInfo stores the address as an int with the first octet in the low byte, which is
            // the order formatIpAddress expects.
            gateWay = FormatIP(info.gateway);
        }

        return gateWay;
    }

    /**
     * Same lookup as getGateWay(Context), with the caller choosing the fallback returned for a
     * null context or missing DhcpInfo.
     */
    public static String getGateWay(Context context, String defaultGateWay) {
        String gateWay = defaultGateWay;
        if (null == context)
            return gateWay;

        WifiManager wm = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo info = null == wm ? null : wm.getDhcpInfo();
        if (null != info) {
            gateWay = FormatIP(info.gateway);
        }

        return gateWay;
    }

    /**
     * True when either the mobile or the Wi-Fi network reports CONNECTED; other network types are
     * not checked, and any exception, such as a null context, gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cMgr = (ConnectivityManager) context
                    .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (null != cMgr) {
                NetworkInfo netWifiInfo = cMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                State wifiState = null != netWifiInfo ? netWifiInfo.getState() : null;
                NetworkInfo netMobileInfo = cMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                State mobileState = null != netMobileInfo ? netMobileInfo.getState() : null;

                if ((null != mobileState && mobileState == State.CONNECTED)
                        || (null != wifiState && wifiState == State.CONNECTED)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断wifi是否已经连接
     */
    public static boolean isWifiConnected(Context context) {
        // Same check as isNetworkConnected restricted to TYPE_WIFI; exceptions are printed and
        // give false.
        try {
            ConnectivityManager cMgr = (ConnectivityManager) context
                    .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (null != cMgr) {
                NetworkInfo netWifiInfo = cMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                State wifiState = null != netWifiInfo ? netWifiInfo.getState() : null;
                if (null != wifiState && wifiState == State.CONNECTED) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the State of the given ConnectivityManager network type, or null when the manager or
     * its info is missing or an exception is thrown.
     */
    public static State getNetworkState(Context context, int type) {
        try {
            ConnectivityManager cMgr = (ConnectivityManager) context
                    .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (null != cMgr) {
                NetworkInfo netWifiInfo = cMgr.getNetworkInfo(type);
                State wifiState = null != netWifiInfo ? netWifiInfo.getState() : null;
                return wifiState;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void redirectWifiSettings(Context context) {
        Intent intentWifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // Needed because startActivity from a non-Activity context requires a new task; the
        // context must be non-null.
        intentWifi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentWifi);
    }

    public static int getCurWifiSignalValue(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // RSSI in dBm from the current connection; there are no null checks, so a missing
        // WifiManager throws.
        int curLevel = wifiManager.getConnectionInfo().getRssi();
        return curLevel;
    }

    public static int getCurWifiSignalLevel(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        int curLevel = wifiManager.getConnectionInfo().getRssi();
        // Maps the RSSI onto 4 buckets, 0 to 3, with higher meaning stronger.
        return WifiManager.calculateSignalLevel(curLevel, 4);
    }

    public static String getCurWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Returned as WifiInfo reports it, which wraps a UTF-8 name in double quotes.
        String ssid = wifiManager.getConnectionInfo().getSSID();
        return ssid;
    }

    public static Boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Only WIFI_STATE_ENABLED counts; enabling, disabling and unknown states give false.
        return wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
    }

    /**
     * Gateway of the current Wi-Fi, or "0.0.0.0" when there is none (no context, no manager, no
     * DHCP info, or not connected).
     */
    public static String getGateWay2(Context context) {
        return getGateWay(context, "0.0.0.0");
    }

    /**
     * MAC (BSSID) of the access point the phone is connected to, lowercase and colon-separated, or
     * null when there is no context, no manager or no connection, or on an exception.
     */
    public static String tryGetMAC(Context context) {
        if (null == context)
            return null;
        try {
            WifiManager wm = (WifiManager) context
                    .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = null == wm ? null : wm.getConnectionInfo();
            String bssid = null == info ? null : info.getBSSID();
            // Locale.ROOT keeps the lowercasing independent of the device language.
            return null == bssid ? null : bssid.toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
