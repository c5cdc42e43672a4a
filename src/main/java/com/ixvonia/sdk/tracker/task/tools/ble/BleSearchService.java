/*
 * Tracks one Bluetooth LE device chosen by name. While it is connected, a repeating task reads its
 * RSSI; while it is not, a scan filtered by name and service UUID runs and restarts after each
 * timeout. Both paths feed readings into a SignalStrengthTracker, which the public getters read
 * for level, trend and distance. startScan sets the target and starts searchTask on the
 * TaskThread, which reruns every 1500 ms, switches between reading and scanning when the
 * connection state changes, and counts down a miss counter that drives isDisappeared. stopScan
 * clears the target, the state and the thread.
 */
package com.ixvonia.sdk.tracker.task.tools.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ixvonia.sdk.tracker.LogKt;
import com.ixvonia.sdk.tracker.SignalCallback;
import com.ixvonia.sdk.tracker.task.tools.TaskThread;
import com.ixvonia.sdk.tracker.task.tools.ble.callback.BleRssiCallback;
import com.ixvonia.sdk.tracker.task.tools.ble.callback.BleScanCallback;
import com.ixvonia.sdk.tracker.task.tools.ble.data.BleDevice;
import com.ixvonia.sdk.tracker.task.tools.ble.exception.BleException;
import com.ixvonia.sdk.tracker.task.tools.ble.scan.BleScanRuleConfig;
import com.ixvonia.sdk.tracker.util.SignalStrengthTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跟踪目标蓝牙设备：已连接时定时读取信号强度，未连接时扫描同名设备，并记录设备是否消失。
 */
public class BleSearchService {
    public static final int FILTER_STRENGTH_LEVEL = 10;
    /**
     * Period in ms between searchTask runs, also used as the first delay after startScan.
     */
    public static final int FILTER_INTERVAL = 1500;
    /**
     * Miss budget per target: a sighting resets it to 10 and each miss subtracts one, so the 11th
     * consecutive miss (about 16.5 s at 1500 ms) marks the device disappeared.
     */
    public static final int MAX_DISAPPEAR_COUNT = 10;
    public static final int UPDATE_SIGNAL = 3;
    /**
     * Scan results must advertise this service UUID to match the scan rule.
     */
    public static final String SERVICE_UUID = "000000A0-0000-1000-8000-00805f9b34fb";
    private static final String TAG = "BleSearchService";
    /**
     * Last RSSI from the asynchronous readRssi callback; 0 before any reply and after a failure.
     */
    public int deviceLevel = 0;
    /**
     * True while disconnected and scanning is wanted; it gates the rescan in searchTask and the
     * restart in onScanFinished.
     */
    private boolean startScan = false;
    /**
     * Starts true and becomes false only after the target is seen, connected or scanned.
     */
    private boolean isDisappeared = true;
    private final SignalStrengthTracker bleSignalTracker = new SignalStrengthTracker("BleSignal", FILTER_STRENGTH_LEVEL);
    /**
     * Remaining miss count keyed by target name; every access synchronizes on the map itself.
     */
    private final Map<String, Integer> bleControlMap = new HashMap();
    private SignalCallback listener;
    private String targetBleName;
    private String targetBleMac;
    /**
     * Last connection state acted on; changeTaskIfStatusChanged compares it with the fresh state
     * to detect a change.
     */
    private boolean isBleConnected = false;
    private final TaskThread taskThread = new TaskThread();
    private String targetBle;
    private String deviceType;
    /**
     * Runs on the TaskThread and reschedules itself at the end, so it repeats until stopScan
     * removes it.
     */
    private final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            boolean isConnected = isBleConnected();
            LogKt.logDebug(TAG, "蓝牙连接状态：ble " + targetBle + "，" + isConnected);

            // 是否切换任务
            changeTaskIfStatusChanged(false, isConnected);
            BleDevice bleDevice = BleManager.getInstance().getConnectedDevice(targetBle);


            // readRssi answers asynchronously, so the level recorded here comes from the request
            // made on the previous run; the first sample may be 0.
            if (bleDevice != null && isConnected) { // 发送蓝牙读取信号指令
                // 每次出现，重试次数重置
                resetBleAppearedCount();
                isDisappeared = false;
                int level = getLevel();
                targetBleName = bleDevice.getName();
                targetBleMac = bleDevice.getMac();
                LogKt.logDebug(TAG, "蓝牙已连接，信号强度：" + level
                        + ", 设备名称：" + targetBleName + ", mac地址：" + targetBleMac);

                bleSignalTracker.addSignalStrength(level);

                startReadLevel();

            } else { // 如果没有扫描到，累计发现不了的次数
                // Restarts scanning only when it is wanted, none is running and the adapter is on.
                if (startScan && !hasStartScanBle && BleManager.getInstance().isBlueEnable()) {
                    startScanBle();
                }
                synchronized (bleControlMap) {
                    // 扫描不到做记录，扫描到则重置
                    if (bleControlMap.containsKey(targetBle)) {
                        Integer disappearedCount = bleControlMap.get(targetBle);
                        disappearedCount--;
                        LogKt.logDebug(TAG, "目标ble 出现次数：" + disappearedCount);
                        // Example: an entry of 0 drops to -1, so the entry is removed, the tracker
                        // is reset and the device is disappeared.
                        if (disappearedCount < 0) { // 目标设备消失了，需要重置
                            bleControlMap.remove(targetBle);
                            bleSignalTracker.reset();
                            isDisappeared = true;
                        } else { // 尚未超过最大消失次数，更新剩余次数
                            isDisappeared = false;
                            bleControlMap.put(targetBle, disappearedCount);
                        }
                    }
                }
            }
            // Reschedules this same runnable on both branches, keeping the 1500 ms loop alive.
            taskThread.sendSingleTask(this, FILTER_INTERVAL);
        }
    };
    private boolean hasRegisterBle;
    /**
     * Set when a match arrives during the current scan; cleared when that scan finishes.
     */
    private Boolean isFindDevice = false;
    /**
     * True from a successful scan() call until onScanFinished or stopBle clears it; scanBle
     * refuses to start while it is set.
     */
    private boolean hasStartScanBle;
    private long lastTime;
    /**
     * Stops scanning while the adapter turns off and schedules a rescan 3 s after it turns on.
     */
    public final BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the broadcast to the Sensors Analytics auto-track helper before handling it.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        LogKt.logDebug(TAG, "蓝牙已关闭");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogKt.logDebug(TAG, "蓝牙正在关闭");
                        stopBle();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        LogKt.logDebug(TAG, "蓝牙已打开");
                        delayToScanBle();
                        break;
                }
            }
        }
    };

    /**
     * isForce skips the change check so a first choice is always made. A connected state whose
     * device lookup returns null still falls to scanning.
     */
    private void changeTaskIfStatusChanged(boolean isForce, boolean isConnected) {
        if (isForce || this.isBleConnected != isConnected) { // 强制执行或连接状态发生变化
            this.isBleConnected = isConnected;
            BleDevice device = BleManager.getInstance().getConnectedDevice(this.targetBle);
            if (device == null) {
                LogKt.logDebug(TAG, "当前device为空");
            }
            if (isConnected && device != null) { // 已连接了，没必要重复搜索，使用定时读取信号强度
                this.targetBleName = device.getName();
                this.targetBleMac = device.getMac();
                this.startScan = false;
                this.startReadLevel();
                stopBle();
            } else { // 当前未连接，只能去搜索同名蓝牙
                this.startScan = true;
                this.startScanBle();
            }

        } else {
            LogKt.logDebug(TAG, "当前蓝牙状态没变化：" + isBleConnected);
        }
    }

    /**
     * The guards run in order: adapter off, then scan already running. The rule is rebuilt on
     * every call because the target name can change.
     */
    private void scanBle() {
        if (!BleManager.getInstance().isBlueEnable()) {
            LogKt.logDebug(TAG, "蓝牙未打开，需要开启蓝牙开关");
            return;
        }

        if (hasStartScanBle){
            LogKt.logDebug(TAG, "蓝牙已开启扫描，不重复开启");
            return;
        }

        if (BleManager.getInstance().isBlueEnable() ) {

            // Matches by the target name and the service UUID, and ends the scan after 30 s.
            BleScanRuleConfig bleScanRuleConfig0 = new BleScanRuleConfig.Builder()
                    .setAutoConnect(false)     // 连接时的autoConnect参数
                    .setScanTimeOut(scanTimeout)              // 扫描超时时间
                    .setDeviceName(true, targetBle)
                    .setServiceUuid(SERVICE_UUID)
                    .build();
            BleManager.getInstance().initScanRule(bleScanRuleConfig0);

            stopBle();

            LogKt.logDebug(TAG, "准备扫描蓝牙:" + targetBle+ ", 型号: " + deviceType);
            BleManager.getInstance().scan(false, new BleScanCallback() {

                @Override
                public void onScanStarted(boolean success) {
                    LogKt.logDebug(TAG, success ? "开启扫描成功" : "开启扫描失败");
                }

                @Override
                public void onScanning(BleDevice bleDevice) {
                    // 不需要处理
                }

                @Override
                public void onLeScan(BleDevice bleDevice) {
                    super.onLeScan(bleDevice);


                    if (bleDevice == null) {
                        LogKt.logDebug(TAG, "扫描到设备为空");
                        return;
                    }

                    String deviceName = bleDevice.getName();
                    if (deviceName == null ) {
                        LogKt.logDebug(TAG, "扫描到设备为空");
                        return;
                    }

                    int level = bleDevice.getRssi();

                    LogKt.logDebug(TAG, "扫描到目标设备->" + bleDevice.getMac()
                            + ", level = " + level
                            + ", deviceName = " + deviceName);
                    targetBleName = bleDevice.getName();
                    targetBleMac = bleDevice.getMac();


                    // A sighting refills the miss budget to 10, the same as a connected read.
                    resetBleAppearedCount(); // 扫描到时需要更新：预期出现次数

                    isFindDevice = true;

                    bleSignalTracker.addSignalStrength(level);
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    LogKt.logDebug(TAG, "ble scan finish");
                    // Cleared first so that a later scanBle call is not rejected as a duplicate.
                    hasStartScanBle = false;
                    // When stopScan or the connected path has cleared startScan, there is no
                    // notification and no restart.
                    if (!startScan) { // 如果已停止搜索
                        return;
                    }
                    // The listener hears only about scans that end with no match at all.
                    if (listener != null && !isFindDevice) { // 扫描结束，目标设备没扫到，则通知监听器
                        LogKt.logDebug(TAG, "蓝牙扫描超时，通知监听器");
                        listener.onScanResult();
                    }
                    isFindDevice = false;
                    // Rescans 3 s later, so scanning repeats in timeout cycles while the device
                    // stays disconnected.
                    delayToScanBle();
                }
            });
            hasStartScanBle = true;
        }
    }

    /**
     * Returns to idle. Because targetBle becomes null, a later startScan proceeds even with the
     * same name.
     */
    public void stopScan() {
        LogKt.logDebug(TAG, "蓝牙搜索服务停止 " + targetBle);
        startScan = false;
            // Drops the RSSI callback of the connected device before the flag is cleared.
            if (isBleConnected){ // 如果蓝牙连接了，停止读取信号
                BleManager.getInstance().removeRssiCallback(BleManager.getInstance().getConnectedDevice(targetBle));
            }
            isBleConnected =false;

        stopBle();

        synchronized (bleControlMap) {
            bleControlMap.clear();
        }
        targetBle = null;
        bleSignalTracker.reset();
        isDisappeared = true;
        // Locks the same monitor as startScan, so removing, releasing and initializing the thread
        // do not interleave.
        synchronized (taskThread) {
            taskThread.removeTask(searchTask);
            taskThread.release();
        }
    }

    /**
     * Scan timeout in ms, passed to the scan rule.
     */
    private static final int scanTimeout = 30000;
    /**
     * Cancels the scan only when one was started; otherwise it only logs.
     */
    private void stopBle() {
        if (!hasStartScanBle) {
            LogKt.logDebug(TAG, "蓝牙未开始扫描，不处理");
            return;
        }
        LogKt.logDebug(TAG, "停止蓝牙扫描");
        BleManager.getInstance().cancelScan(false);
        hasStartScanBle = false;
    }


    /**
     * The call goes through startScanBle so exceptions are logged, and scanBle's guards drop it if
     * the adapter is off or a scan is running.
     */
    private void delayToScanBle() {
        taskThread.sendSingleTask(new Runnable() {
            @Override
            public void run() {
                startScanBle();
            }
        }, 3 * 1000);
    }

    /**
     * Converts the tracker's last level to a distance through BleDistance.
     */
    public int getDistance() {
        return BleDistance.getDistance(bleSignalTracker.getLastLevel());
    }

    public String getName() {
        return targetBleName;
    }

    private int getLevel() {
        return this.deviceLevel;
    }

    public int getSignalStrength() {
        return this.bleSignalTracker.getLastLevel();
    }

    public int getSignalTrend() {
        return this.bleSignalTracker.getSignalTrend();
    }

    public String getTargetBleMac() {
        return this.targetBleMac;
    }

    /**
     * Any exception from the connection check counts as not connected.
     */
    private boolean isBleConnected() {
        try {
            return BleManager.getInstance().isConnected(targetBle);
        } catch (Exception e) {
            LogKt.logDebug(TAG, "判断蓝牙连接异常：" + e);
        }
        return false;
    }

    public boolean isDisappeared() {
        return this.isDisappeared;
    }

    /**
     * The flag is set even when registration throws, so a second attempt is skipped.
     */
    private void registerBleSwitchReceiver(Context context) {
        if (hasRegisterBle){
            return;
        }
        try {
            IntentFilter bleFilter = new IntentFilter();
            bleFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(mBluetoothStateReceiver, bleFilter);
            LogKt.logDebug(TAG, "注册蓝牙状态广播");
        } catch (Exception e) {
            LogKt.logDebug(TAG, "注册蓝牙状态广播异常:" + e);
        }
        hasRegisterBle = true;
    }

    private void unregisterBleSwitchReceiver(Context context) {
        if (!hasRegisterBle){
            return;
        }

        try {
            context.unregisterReceiver(mBluetoothStateReceiver);
            LogKt.logDebug(TAG, "反注册蓝牙状态广播");
        } catch (Exception e) {
            LogKt.logDebug(TAG, "反注册蓝牙状态广播异常:" + e);
        }
        hasRegisterBle = false;
    }


    /**
     * Keys the reset by the current targetBle, refilling its budget to MAX_DISAPPEAR_COUNT.
     */
    private void resetBleAppearedCount() {
        synchronized (bleControlMap) {
            bleControlMap.put(targetBle, MAX_DISAPPEAR_COUNT);
        }
    }

    public void resetTrend() {
        this.bleSignalTracker.resetTrend();
    }

    /**
     * The RSSI arrives later in a callback that stores it in deviceLevel, where the next
     * searchTask run picks it up.
     */
    private void startReadLevel() {
        try {
            BleDevice bleDevice = BleManager.getInstance().getConnectedDevice(targetBle);
            BleManager.getInstance().readRssi(bleDevice, new BleRssiCallback() {
                @Override
                public void onRssiFailure(BleException exception) {
                    deviceLevel = 0;
                    LogKt.logDebug(TAG, "获取蓝牙信号异常：" + exception);
                }

                @Override
                public void onRssiSuccess(int rssi) {
                    LogKt.logDebug(TAG, "鏈接情况下，蓝牙信号：" + rssi);
                    deviceLevel = rssi;
                }
            });
        }catch (Exception e){
            LogKt.logDebug(TAG, "读取蓝牙信号异常：" + e);
        }
    }

    private void startScanBle() {
        try {
            scanBle();
        } catch (Exception e) {
            LogKt.logDebug(TAG, "蓝牙扫描异常:" + e);
        }
    }

    /**
     * A name equal to the current target returns at once, so repeated calls do not restart
     * tracking. A new name clears the miss counts, the tracker and the disappeared state before
     * work begins.
     */
    public void startScan(final String targetBle, final String deviceType, SignalCallback callback) {
        if (TextUtils.equals(targetBle, this.targetBle)) {
            return;
        }
        isDisappeared = true;
        synchronized (bleControlMap) {
            bleControlMap.clear();
        }
        bleSignalTracker.reset();
        this.targetBle = targetBle;
        this.deviceType = deviceType;
        this.listener = callback;
        // The forced check picks reading or scanning immediately, without waiting 1500 ms for the
        // first searchTask run.
        this.startTask();
        synchronized (taskThread) {
            taskThread.init("BleSearchThread");
            taskThread.sendSingleTask(searchTask, FILTER_INTERVAL);
        }
    }

    private void startTask() {
        // Passes true so the choice is made even when the state matches the stored flag.
        changeTaskIfStatusChanged(true, isBleConnected());
    }
}
