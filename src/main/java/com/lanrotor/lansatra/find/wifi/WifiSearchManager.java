/*
 * Polls the Wi-Fi signal of one target SSID on the shared search thread and feeds each reading to
 * a SignalStrengthTracker whose trend callers query. start schedules searchTask, which reruns
 * itself every SCAN_INTERVAL milliseconds. Each run reads the level from the connection or else
 * from the scan results, then either records it or counts a miss. The target is declared gone only
 * after MAX_DISAPPEAR_COUNT consecutive misses. stop clears all of this state and cancels the
 * pending run.
 */
package com.lanrotor.lansatra.find.wifi;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.lanrotor.lansatra.find.util.SignalStrengthTracker;
import com.lanrotor.lansatra.ui.base.LogUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiSearchManager {
    public static final int HIGH_LEVEL = -56;
    public static final int LOW_LEVEL = -85;
    public static final int MAX_DISAPPEAR_COUNT = 6;
    public static final int  MAX_CONTINUE_SAME_COUNT = 4;
    public static final long SCAN_INTERVAL = 1500;
    private final SignalStrengthTracker signalStrengthTracker = new SignalStrengthTracker("WifiSignal");
    private String targetSSID;
    /**
     * Miss counts keyed by SSID. An entry exists only while the target is missing; it is removed
     * on the next sighting or on reaching MAX_DISAPPEAR_COUNT. All access is synchronized on the
     * map itself.
     */
    private final Map<String, Integer> wifiDisappearCountMap = new HashMap<>();
    /**
     * Level from the previous sighting, reset to 0 whenever tracking restarts.
     */
    private int lastLevel = 0;
    /**
     * Starts true, so the first sighting after start or after a declared loss is reported to the
     * tracker as a reappearance.
     */
    private boolean hasDisappeared = true;
    private int continueSameLevelCount = 0;
    /**
     * Previous scan list, kept only so isWifiListChanged can tell stale data from real change.
     */
    private List<ScanResult> lastScanResultList;

    private WifiSearchManager(){
    }

    public static WifiSearchManager getInstance(){
        return Holder.INSTANCE;
    }

    private static class Holder {
        public static final WifiSearchManager INSTANCE = new WifiSearchManager();
    }

    private final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.d("run search task");
            // With location services off, the scan data is not read and the poll counts as a miss.
            if (WifiHelper.getInstance().isLocServiceEnable()) {
                LogUtil.d("位置信息已开启");
                int level = WifiHelper.getInstance().getTargetConnectedWifiLevel(targetSSID);
                if(level == WifiHelper.INVALID_LEVEL){
                    LogUtil.d("未获取到连接的wifi信息");
                    // Falls back to the scan results when the device is not connected to the
                    // target itself.
                    level = WifiHelper.getInstance().getTargetLevel(targetSSID);
                }

                if(level == WifiHelper.INVALID_LEVEL){
                    LogUtil.d("未获取到目标wifi["+targetSSID+"]信息");
                    handleWifiDisappeared();
                }else{
                    // Passes 3 to updateTrend only on the transition from gone to visible.
                    if(hasDisappeared){
                        signalStrengthTracker.updateTrend(3);
                    }
                    hasDisappeared = false;
                    if(lastLevel == level)
                    {
                        LogUtil.d("目标wifi[" + targetSSID + "] 信号强度没有变化");
                        // An identical level may just mean stale scan data, so the scan list is
                        // compared before the poll is counted as unchanged.
                        if (isWifiListChanged()) {
                            LogUtil.d("wifi列表是发生变化的");
                            continueSameLevelCount = 0;
                            lastLevel = level;
                        } else {
                            continueSameLevelCount++;
                            LogUtil.d("wifi列表"+continueSameLevelCount+"次没有变化");
                            // After four unchanged polls (about 6 seconds at 1500 ms each), a new
                            // scan is requested and the counter starts over.
                            if (continueSameLevelCount == MAX_CONTINUE_SAME_COUNT) {
                                continueSameLevelCount = 0;
                                LogUtil.d("由于wifi列表"+MAX_CONTINUE_SAME_COUNT+"次没有变化，准备扫描");
                                WifiHelper.getInstance().startScan();
                            }
                        }
                    } else {
                        LogUtil.d("目标wifi[" + targetSSID + "] 信号强度发生变化");
                        continueSameLevelCount = 0;
                        lastLevel = level;
                    }

                    LogUtil.d("目标wifi["+targetSSID+"] level = " + level);
                    //wifi出现了，清空记录
                    synchronized (wifiDisappearCountMap) {
                        wifiDisappearCountMap.remove(targetSSID);
                    }
                    signalStrengthTracker.addSignalStrength(level);
                }
            } else {
                LogUtil.d("位置信息已关闭");
                handleWifiDisappeared();
            }

            // Reposting at the end keeps the loop running until stop or a new start removes it.
            SearchThreadManager.getInstance().getSearchHandler().postDelayed(this, SCAN_INTERVAL);
        }
    };

    /**
     * Sorts the fresh list strongest first and compares it with the previous one. A first call or
     * a size change counts as changed. Otherwise it is changed only if an access point with the
     * same SSID and BSSID now reports a different level. Two equal-sized lists with no matching
     * pairs count as unchanged. In every branch the fresh list replaces the stored one.
     */
    private boolean isWifiListChanged() {
        List<ScanResult> scanResultList = WifiHelper.getInstance().getScanResultList();
        if(scanResultList.size() > 1) {
            Collections.sort(scanResultList, new Comparator<ScanResult>() {
                @Override
                public int compare(ScanResult o1, ScanResult o2) {
                    return o2.level - o1.level;
                }
            });
        }
        boolean ret = false;
        if (lastScanResultList == null) {
            lastScanResultList = scanResultList;
            ret = true;
        } else {
            if (scanResultList.size() != lastScanResultList.size()) {
                lastScanResultList = scanResultList;
                ret = true;
            } else {
                for(ScanResult scanResult : scanResultList) {
                    if (scanResult == null) continue;
                    for (ScanResult lastScanResult : lastScanResultList) {
                        if (lastScanResult.SSID.equals(scanResult.SSID)
                                && lastScanResult.BSSID.equals(scanResult.BSSID)
                                && lastScanResult.level != scanResult.level) {
                            ret = true;
                            break;
                        }
                    }
                }
                lastScanResultList = scanResultList;
             }
        }
        return ret;
    }

    private void handleWifiDisappeared(){
        synchronized (wifiDisappearCountMap) {
            // The first miss stores 1, and misses two to five raise the stored count. The sixth
            // reaches MAX_DISAPPEAR_COUNT, which drops the entry, resets the tracker and level
            // state, and marks the target gone.
            if (wifiDisappearCountMap.containsKey(targetSSID)) {
                Integer count = wifiDisappearCountMap.get(targetSSID);
                if(count != null) {
                    count++;
                    LogUtil.d("wifi 递减次数：" + count);
                    if (count == MAX_DISAPPEAR_COUNT) {
                        wifiDisappearCountMap.remove(targetSSID);
                        signalStrengthTracker.reset();
                        continueSameLevelCount = 0;
                        lastLevel = 0;
                        hasDisappeared = true;
                    } else {
                        wifiDisappearCountMap.put(targetSSID, count);
                    }
                }
            } else {
                LogUtil.d("wifi 丢失1次数");
                wifiDisappearCountMap.put(targetSSID, 1);
                // A scan is requested on the first miss only if the target had been visible, so
                // the following polls read fresh results.
                if(!hasDisappeared) {
                    WifiHelper.getInstance().startScan();
                }
            }
        }
    }

    public int getSignalTrend(){
        return signalStrengthTracker.getSignalTrend();
    }

    public boolean isDisappeared(){
        return hasDisappeared;
    }

    /**
     * An empty SSID leaves any running search untouched. Removing before posting keeps a single
     * chain of searchTask runs, the first after 1000 ms. Switching SSID this way keeps the tracker
     * and level state as they were.
     */
    public void start(String targetSSID){
        if(TextUtils.isEmpty(targetSSID)) {
            return;
        }
        this.targetSSID = targetSSID;
        SearchThreadManager.getInstance().getSearchHandler().removeCallbacks(searchTask);
        SearchThreadManager.getInstance().getSearchHandler().postDelayed(searchTask, 1000);
    }

    public void resetTrend(){
        signalStrengthTracker.reset();
    }

    /**
     * Resets every piece of per-search state so a later start begins afresh, then cancels the
     * pending run.
     */
    public void stop(){
        targetSSID = null;
        hasDisappeared = true;
        lastLevel = 0;
        continueSameLevelCount = 0;
        if(lastScanResultList != null) {
            lastScanResultList.clear();
        }
        lastScanResultList = null;
        synchronized (wifiDisappearCountMap) {
            wifiDisappearCountMap.clear();
        }
        resetTrend();
        SearchThreadManager.getInstance().getSearchHandler().removeCallbacks(searchTask);
    }
}
