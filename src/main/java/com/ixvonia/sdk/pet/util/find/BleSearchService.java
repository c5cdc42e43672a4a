package com.ixvonia.sdk.pet.util.find;

import android.text.TextUtils;

import com.ixvonia.log.ULog;
import com.ixvonia.sdk.pet.util.SignalStrengthTracker;
import com.ixvonia.sdk.tracker.task.tools.ble.BleDistance;
import com.ixvonia.sdk.pet.util.search.TaskThread;

import java.util.HashMap;
import java.util.Map;

/**
 * 蓝牙寻设备: levels of the target come in through updateLevel (fed from the app's BLE scans);
 * a target not heard for MAX_DISAPPEAR_COUNT ticks counts as gone.
 */
public class BleSearchService {

    public final static int HIGH_LEVEL = -56;
    public final static int LOW_LEVEL = -85;

    private final SignalStrengthTracker signalStrengthTracker = new SignalStrengthTracker("BleSignal");

    public static final int MAX_SCAN_COUNT = 4;

    public static final int MAX_CONTINUE_SAME_COUNT = 4;
    public static final int MAX_DISAPPEAR_COUNT = 6;
    private String targetBle;
    //目标设备消失相关
    //<mac,随时间递减的循环次数>
    private final Map<String, Integer> bleDisappearCountMap = new HashMap<>();
    /**
     * -999 is the marker for no level yet. It is written back on start, stop and disappearance.
     */
    private int lastLevel = -999;
    private long startScanTime;
    private int scanCount = 0;
    /**
     * Starts true and only turns false after a matching updateLevel.
     */
    private boolean isDisappeared = true;
    private final TaskThread taskThread = new TaskThread();
    public static final long SCAN_INTERVAL = 1500L;



    /**
     * Each tick with no matching updateLevel counts one miss for targetBle. The first miss stores
     * 1. When the count reaches MAX_DISAPPEAR_COUNT the entry is dropped, level and trend are
     * reset and the device is flagged as gone. That is six straight misses, about 9 s at
     * SCAN_INTERVAL.
     */
    private void handleBleDisappeared() {
        synchronized (bleDisappearCountMap) {
            if (bleDisappearCountMap.containsKey(targetBle)) {
                //此设备没有连着
                Integer currentCount = bleDisappearCountMap.get(targetBle);
                if (currentCount != null) {
                    currentCount++;
                    ULog.INSTANCE.d("ble 递减次数：" + currentCount);
                    if (currentCount == MAX_DISAPPEAR_COUNT) {
                        bleDisappearCountMap.remove(targetBle);
                        signalStrengthTracker.reset();
                        lastLevel = -999;
                        isDisappeared = true;
                    } else {
                        bleDisappearCountMap.put(targetBle, currentCount);
                    }
                }
            } else {
                ULog.INSTANCE.d("ble 丢失1次数");
                bleDisappearCountMap.put(targetBle, 1);
            }
        }
    }

    private String deviceType;

    public void startScan(String ssid, String deviceType) {
        // An empty SSID is ignored, and so is the SSID already being searched, so a running search
        // is not restarted.
        if (TextUtils.isEmpty(ssid) || TextUtils.equals(ssid, targetBle))
            return;
        lastLevel = -999;
        isDisappeared = true;
        synchronized (bleDisappearCountMap) {
            bleDisappearCountMap.clear();
        }
        signalStrengthTracker.reset();
        targetBle = ssid;
        this.deviceType = deviceType;
        // init reuses an existing thread. sendSingleTask replaces any pending searchTask, and the
        // first tick runs after 3 s.
        synchronized (taskThread) {
            taskThread.init("BleSearchThread");
            taskThread.sendSingleTask(searchTask, 3000L);
        }

    }

    public void stopScan() {
        ULog.INSTANCE.d("停止蓝牙扫描");
        targetBle = null;
        isDisappeared = true;
        lastLevel = -999;
        synchronized (bleDisappearCountMap) {
            bleDisappearCountMap.clear();
        }
        signalStrengthTracker.reset();
        synchronized (taskThread) {
            taskThread.removeTask(searchTask);
            taskThread.release();
        }
    }

    public boolean isDisappeared() {
        return isDisappeared;
    }

    public void updateLevel(String ssid, int level, String deviceMaker) {
        ULog.INSTANCE.d("targetBle = " + targetBle + " 扫描到目标设备 level = " + level + ", mac = " + ssid + ", deviceMaker = " + deviceMaker + ", deviceType = " + deviceType);
        if (ssid != null) {
            if (ssid.equalsIgnoreCase(targetBle)) {
                synchronized (bleDisappearCountMap) {
                    lastLevel = level;
                    isDisappeared = false;
                    // A sighting clears the miss count, so only consecutive misses lead to
                    // disappearance.
                    bleDisappearCountMap.remove(targetBle);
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
        return BleDistance.getDistance(lastLevel);
    }

    private final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            handleBleDisappeared();
            // Reposts itself until stop removes it and releases the thread.
            taskThread.sendSingleTask(this, SCAN_INTERVAL);
        }
    };

}
