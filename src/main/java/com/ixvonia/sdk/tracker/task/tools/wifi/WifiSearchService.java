/*
 * Tracks one target SSID by polling its level on a TaskThread every SCAN_INTERVAL ms after start,
 * feeding each level found to a SignalStrengthTracker and exposing distance, trend and
 * disappearance state. Each run prefers the connected network's RSSI and falls back to the latest
 * scan results. A fresh scan is requested, subject to scanCount's limit, after repeated identical
 * readings or on the first miss of a visible target. Six consecutive misses clear the tracked
 * level and history and mark the target disappeared. The task reschedules itself until stop
 * removes it.
 */
package com.ixvonia.sdk.tracker.task.tools.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.ixvonia.sdk.tracker.LogKt;
import com.ixvonia.sdk.tracker.task.tools.TaskThread;
import com.ixvonia.sdk.tracker.util.SignalStrengthTracker;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiSearchService {

    private static final String TAG = "WifiSearchService";

    public static final int HIGH_LEVEL = -56;
    public static final int LOW_LEVEL  = -85;

    /**
     * 主动扫描wifi的最大次数
     */
    public static final int MAX_SCAN_COUNT    = 4;
    /**
     * 能搜索到wifi时保持强度不变的最大次数
     */
    public static final int MAX_CONTINUE_SAME_COUNT = 4;
    /**
     * Equal to six, so a target must be missed in six consecutive runs before it is treated as
     * gone.
     */
    public static final int MAX_DISAPPEAR_COUNT     = MAX_CONTINUE_SAME_COUNT + 2;
    public static final long SCAN_INTERVAL = 1500L;

    /**
     * 信号强度记录器
     */
    private final SignalStrengthTracker signalStrengthTracker
            = new SignalStrengthTracker("WifiSignal");

    private String targetSSID;
    /**
     * Counts consecutive misses, keyed only by targetSSID. Every access is guarded by the map's
     * own monitor.
     */
    private final Map<String, Integer> wifiDisappearCountMap = new HashMap<>();

    /**
     * The last level accepted by a run. INVALID_LEVEL means there is none, which getDistance turns
     * into 100.
     */
    private int lastLevel = WifiHelper.INVALID_LEVEL;
    /**
     * The number of scans requested since startScanTime. scanWifi caps it at MAX_SCAN_COUNT within
     * a two-minute window.
     */
    private int scanCount = 0;
    /**
     * Starts true so that a first miss, before the target was ever seen, does not request a scan.
     */
    private boolean isDisappeared = true;

    private int continueSameLevelCount = 0;
    private long startScanTime;

    /**
     * The sorted scan list from the previous isWifiListChanged call, kept for comparison with the
     * next call.
     */
    private List<ScanResult> lastScanResultList;

    private final TaskThread taskThread = new TaskThread();

    private final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            // A disabled location service is handled like a miss, the same as the target not being
            // found.
            if(WifiHelper.getInstance().isLocServiceEnable()){
                LogKt.logDebug(TAG,"位置信息已开启");
                // The connected network's RSSI is used first. The sorted scan list is searched
                // only when the device is not connected to the target.
                int connectedLevel = WifiHelper.getInstance().getTargetConnectedWifiLevel(targetSSID);
                int level = connectedLevel;
                if(level == WifiHelper.INVALID_LEVEL){
                    LogKt.logDebug(TAG,"未获取到连接的wifi信息");
                    //未获取到已连接的wifi，尝试从扫描结果中获取
                    level = WifiHelper.getInstance().getTargetLevel(targetSSID);
                }
                if(level == WifiHelper.INVALID_LEVEL){
                    //彻底没有
                    LogKt.logDebug(TAG,"未获取到目标wifi["+targetSSID+"]信息");
                    handleWifiDisappeared();
                }else{
                    isDisappeared = false;
                    // When the level is unchanged, only a scan list that is also unchanged counts
                    // toward MAX_CONTINUE_SAME_COUNT. Any change in the list resets the counter.
                    if(lastLevel == level){
                        //信号没有变化
                        LogKt.logDebug(TAG,"目标wifi["+targetSSID+"] 信号强度没有变化");
                        //判断wifi 列表是否发生变化
                        if(isWifiListChanged()){
                            //wifi 列表发生变化
                            LogKt.logDebug(TAG,"wifi列表是发生变化的");
                            continueSameLevelCount=0;
                            lastLevel = level;
                        }else{
                            //wifi 列表没有发生变化
                            continueSameLevelCount++;
                            LogKt.logDebug(TAG,"wifi列表"+continueSameLevelCount+"次没有变化");
                            // After four unchanged repeats following a reading, the counter goes
                            // back to 0 and a scan is requested, still subject to scanWifi's
                            // limit.
                            if(continueSameLevelCount == MAX_CONTINUE_SAME_COUNT){
                                continueSameLevelCount = 0;
                                LogKt.logDebug(TAG,"由于wifi列表"+continueSameLevelCount+"次没有变化，准备扫描");
                                scanWifi();
                            }
                        }
                    }else{
                        //信号发生变化
                        LogKt.logDebug(TAG,"目标wifi["+targetSSID+"] 信号强度发生变化");
                        continueSameLevelCount = 0;
                        lastLevel = level;
                    }
                    LogKt.logDebug(TAG,"目标wifi["+targetSSID+"] level = " + level);
                    //重置消失的次数
                    synchronized (wifiDisappearCountMap) {
                        wifiDisappearCountMap.remove(targetSSID);
                    }
                    // Only levels that were actually found reach the tracker. Misses add nothing
                    // to it.
                    signalStrengthTracker.addSignalStrength(level);
                }

            }else{
                LogKt.logDebug(TAG,"位置信息已关闭");
                handleWifiDisappeared();
            }
            // The run reschedules itself whether or not the target was found. stop removes the
            // task to end the loop.
            taskThread.sendSingleTask(this, SCAN_INTERVAL);
        }
    };

    /**
     * 扫描附近的wifi
     */
    private void scanWifi() {
        long now = System.currentTimeMillis();

        // At most MAX_SCAN_COUNT scans run per window. After four, the count resets only once more
        // than 120 s have passed since startScanTime. For example, scans at 0, 10, 20 and 30 s
        // fill the window; a request at 60 s is skipped, and one at 125 s resets the count and
        // scans.
        if (scanCount >= MAX_SCAN_COUNT && now - startScanTime > 120*1000L) {
            LogKt.logDebug(TAG, "累计扫描WiFi次数：" + scanCount
                    + "达到限制次数，但是超过限定时间，解除扫描限制");
            scanCount = 0;
        }else{
            LogKt.logDebug(TAG, "累计扫描WiFi次数：" + scanCount
                    + "，超过限制，且未超过指定时间，不扫描WiFi");
        }

        // A new window starts at the first scan after a reset, including the very first call.
        if (scanCount == 0) {
            startScanTime = now;
        }

        if(scanCount < MAX_SCAN_COUNT){
            WifiHelper.getInstance().startScan();
            scanCount ++;
            LogKt.logDebug(TAG, "累计扫描WiFi次数：" + scanCount);
        }
    }

    private void handleWifiDisappeared() {
        synchronized (wifiDisappearCountMap) {
            //wiFi 消失
            if (wifiDisappearCountMap.containsKey(targetSSID)) {
                //已经发生记录消失
                Integer count = wifiDisappearCountMap.get(targetSSID);
                // A later miss increments the stored count. When it reaches MAX_DISAPPEAR_COUNT,
                // the entry is removed, the level, repeat counter and tracker history are cleared,
                // and the target is flagged as disappeared.
                if (count != null) {
                    count++;
                    LogKt.logDebug(TAG, "wifi 递减次数：" + count);
                    if (count == MAX_DISAPPEAR_COUNT) {
                        wifiDisappearCountMap.remove(targetSSID);
                        signalStrengthTracker.reset();
                        continueSameLevelCount = 0;
                        this.lastLevel = WifiHelper.INVALID_LEVEL;
                        isDisappeared = true;
                    }else{
                        wifiDisappearCountMap.put(targetSSID, count);
                    }
                }
            }else{
                LogKt.logDebug(TAG, "wifi 丢失1次数");
                //第一次丢失
                wifiDisappearCountMap.put(targetSSID, 1);
                // Only a target that was visible requests a scan on its first miss. A target that
                // was never seen, or is already gone, cycles through the counts without scanning.
                if(!isDisappeared){
                    scanWifi();
                }

            }
        }
    }

    /**
     * Sorts the fresh list strongest first, compares it with the previous one, and always keeps
     * the fresh list for the next call. A first call or a different size counts as a change.
     * Otherwise the list has changed only if some access point, matched by SSID and BSSID, shows a
     * different level.
     */
    private synchronized boolean isWifiListChanged() {
        List<ScanResult> scanResultList = WifiHelper.getInstance().getScanResultList();
        if (scanResultList.size() > 1) {
            Collections.sort(scanResultList, new Comparator<ScanResult>() {
                @Override
                public int compare(ScanResult o1, ScanResult o2) {
                    return o2.level - o1.level;
                }
            });
        }
        if(lastScanResultList == null){
            lastScanResultList = scanResultList;
            return true;
        }
        if(scanResultList.size() != lastScanResultList.size()){
            lastScanResultList = scanResultList;
            return true;
        }
        boolean isChanged = false;
        for (ScanResult newResult : scanResultList) {
            if (newResult == null) {
                continue;
            }
            for (ScanResult oldResult : lastScanResultList) {
                if(oldResult.SSID.equals(newResult.SSID) && oldResult.BSSID.equals(newResult.BSSID)){
                    if(oldResult.level != newResult.level){
                       isChanged = true;
                       break;
                    }
                }
            }
        }
        lastScanResultList = scanResultList;
        return isChanged;
    }

    /**
     * Buckets lastLevel, so it reports 100 before any reading and after the target has
     * disappeared.
     */
    public int getDistance(){
        return WifiDistance.getDistance(lastLevel);
    }

    public int getSignalStrength() {
        return signalStrengthTracker.getLastLevel();
    }

    public int getSignalTrend() {
        return signalStrengthTracker.getSignalTrend();
    }

    /**
     * BSSID of the target access point: the connected one when it is the target, else the
     * strongest scan result with the target SSID; "" when it is not seen.
     */
    public String getTargetWifiMac(){
        WifiInfo wifiInfo = WifiHelper.getInstance().getConnectedWifiInfo();
        if (wifiInfo != null && WifiHelper.getInstance().trimQuotes(wifiInfo.getSSID()).equals(targetSSID)) {
            return wifiInfo.getBSSID();
        }
        ScanResult target = null;
        for (ScanResult scanResult : WifiHelper.getInstance().getScanResultList()) {
            if (scanResult != null && scanResult.SSID.equals(targetSSID) && (target == null || scanResult.level > target.level)) {
                target = scanResult;
            }
        }
        return target == null ? "" : target.BSSID;
    }

    public boolean isDisappeared() {
        return isDisappeared;
    }

    public void resetTrend() {
        signalStrengthTracker.resetTrend();
    }

    /**
     * Ignores an empty name or the SSID already being tracked. Because stop nulls targetSSID, the
     * same name can be started again after stop. Otherwise it clears the miss counts and history
     * and schedules the first run after 3 s.
     */
    public void start(String wifiName){
        if (TextUtils.isEmpty(wifiName) || TextUtils.equals(wifiName,targetSSID)){
            return;
        }
        isDisappeared = true;
        synchronized (wifiDisappearCountMap) {
            wifiDisappearCountMap.clear();
        }
        signalStrengthTracker.reset();

        this.targetSSID = wifiName;

        // Held on the taskThread monitor, the same one stop holds while it removes the task and
        // releases the thread.
        synchronized (taskThread) {
            taskThread.init("WifiSearchThread");
            taskThread.sendSingleTask(searchTask,3000L);
        }
    }

    public void stop(){
        LogKt.logDebug(TAG,"停止wifi 扫描");
        // Clears the tracking state, so getDistance gives 100 and isDisappeared returns true until
        // the next start.
        targetSSID = null;
        isDisappeared = true;
        lastLevel = WifiHelper.INVALID_LEVEL;
        continueSameLevelCount = 0;
        // Uses the instance monitor that isWifiListChanged also holds, so the list is not cleared
        // while a comparison is running.
        synchronized (this) {
            if(lastScanResultList != null){
                lastScanResultList.clear();
            }
            lastScanResultList = null;
        }
        synchronized (wifiDisappearCountMap) {
            wifiDisappearCountMap.clear();
        }
        signalStrengthTracker.reset();

        synchronized (taskThread) {
            taskThread.removeTask(searchTask);
            taskThread.release();
        }
    }
}
