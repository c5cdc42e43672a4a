/*
 * Decides whether one target Wi-Fi SSID is still visible. start clears all state and schedules
 * searchTask on a background TaskThread, which after 3 s and then every 1.5 s counts one missed
 * tick for the target; updateLevel, fed with scan results, stores the level and clears that count.
 * Six missed ticks in a row mark the target disappeared and reset its level. The count map is
 * locked because ticks run on the handler thread while the other methods may run elsewhere.
 */
package com.ixvonia.sdk.pet.util.find;

import android.text.TextUtils;

import com.ixvonia.log.ULog;
import com.ixvonia.sdk.pet.util.SignalStrengthTracker;
import com.ixvonia.sdk.tracker.task.tools.wifi.WifiDistance;
import com.ixvonia.sdk.pet.util.search.TaskThread;

import java.util.HashMap;
import java.util.Map;

/**
 * wifi 寻设备
 */
public class WifiSearchService {

    public final static int HIGH_LEVEL = -56;
    public final static int LOW_LEVEL = -85;

    private final SignalStrengthTracker signalStrengthTracker = new SignalStrengthTracker("WifiSignal");

    public static final int MAX_SCAN_COUNT = 4;

    public static final int MAX_CONTINUE_SAME_COUNT = 4;
    public static final int MAX_DISAPPEAR_COUNT = 6;
    private String targetSSID;
    //目标设备消失相关
    //<ssid,随时间递减的循环次数>
    private final Map<String, Integer> wifiDisappearCountMap = new HashMap<>();
    /**
     * -999 means no level; getDistance passes it to WifiDistance unchanged when nothing has been
     * seen.
     */
    private int lastLevel = -999;
    private long startScanTime;
    private int scanCount = 0;
    private boolean isDisappeared = true;
    private final TaskThread taskThread = new TaskThread();
    public static final long SCAN_INTERVAL = 1500L;



    /**
     * A tick with no entry stores 1; later ticks store 2 to 5, and the one reaching 6 removes the
     * entry and marks the target gone. If the target is never seen after start, that is tick six,
     * at 3000 + 5 × 1500 = 10500 ms.
     */
    private void handleWifiDisappeared() {
        synchronized (wifiDisappearCountMap) {
            if (wifiDisappearCountMap.containsKey(targetSSID)) {
                //此设备没有连着
                Integer currentCount = wifiDisappearCountMap.get(targetSSID);
                if (currentCount != null) {
                    currentCount++;
                    ULog.INSTANCE.d("wifi 递减次数：" + currentCount);
                    if (currentCount == MAX_DISAPPEAR_COUNT) {
                        wifiDisappearCountMap.remove(targetSSID);
                        signalStrengthTracker.reset();
                        lastLevel = -999;
                        isDisappeared = true;
                    } else {
                        wifiDisappearCountMap.put(targetSSID, currentCount);
                    }
                }
            } else {
                ULog.INSTANCE.d("wifi 丢失1次数");
                wifiDisappearCountMap.put(targetSSID, 1);
            }
        }
    }

    public void start(String ssid) {
        // Starting the SSID already targeted is ignored, so a running count is not restarted.
        if (TextUtils.isEmpty(ssid) || TextUtils.equals(ssid, targetSSID))
            return;
        lastLevel = -999;
        isDisappeared = true;
        synchronized (wifiDisappearCountMap) {
            wifiDisappearCountMap.clear();
        }
        signalStrengthTracker.reset();
        targetSSID = ssid;
        synchronized (taskThread) {
            taskThread.init("WifiSearchThread");
            // sendSingleTask drops any pending searchTask first, so only one tick chain runs.
            taskThread.sendSingleTask(searchTask, 3000L);
        }

    }

    public void stop() {
        ULog.INSTANCE.d("停止wifi 扫描");
        targetSSID = null;
        isDisappeared = true;
        lastLevel = -999;
        synchronized (wifiDisappearCountMap) {
            wifiDisappearCountMap.clear();
        }
        signalStrengthTracker.reset();
        synchronized (taskThread) {
            // After release the handler is null, so a reschedule from a tick that is still running
            // does nothing.
            taskThread.removeTask(searchTask);
            taskThread.release();
        }
    }

    public boolean isDisappeared() {
        return isDisappeared;
    }

    public void updateLevel(String ssid, int level) {
        ULog.INSTANCE.d("targetSSID = " + targetSSID + " 扫描到目标设备 level = " + level + ", deviceName = " + ssid);
        if (ssid != null) {
            if (ssid.equals(targetSSID)) {
                synchronized (wifiDisappearCountMap) {
                    lastLevel = level;
                    isDisappeared = false;
                    // Removing the entry restarts the miss count, so the next tick stores 1.
                    wifiDisappearCountMap.remove(targetSSID);
                }
                signalStrengthTracker.addSignalStrength(level);
            }
        }
    }

    public int getSignalTrend() {
        return signalStrengthTracker.getSignalTrend();
    }

    public void resetTrend() {
        signalStrengthTracker.resetTrend();
    }

    public int getDistance() {
        return WifiDistance.getDistance(lastLevel);
    }

    private final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            handleWifiDisappeared();
            taskThread.sendSingleTask(this, SCAN_INTERVAL);
        }
    };

}
