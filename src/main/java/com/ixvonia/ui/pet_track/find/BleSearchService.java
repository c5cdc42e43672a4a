/*
 * Decides whether one target Bluetooth LE device is present and collects its signal readings. When
 * the BleListener reports a connection it reads RSSI over that link; otherwise it scans
 * advertisements. startScan sets the target, picks a mode and starts searchTask, which repeats
 * every FILTER_INTERVAL ms on taskThread, switches mode when the connection status changes and
 * counts down a per-target budget that each sighting or connected tick refills. Readings go into
 * bleSignalTracker, from which getDistance and getSignalTrend are read. stopScan clears all of
 * this and releases the thread, and startScan with a new target initialises it again.
 */
package com.ixvonia.ui.pet_track.find;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ixvonia.connect.BuildConfig;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager;
import com.ixvonia.sdk.tracker.task.tools.ble.callback.BleScanCallback;
import com.ixvonia.sdk.tracker.task.tools.ble.data.BleDevice;
import com.ixvonia.sdk.tracker.task.tools.ble.scan.BleScanRuleConfig;
import com.ixvonia.sdk.pet.util.BleDistance;
import com.ixvonia.sdk.pet.util.SignalStrengthTracker;
import com.ixvonia.sdk.pet.util.search.TaskThread;
import com.ixvonia.ui.pet_track.ui.base.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleSearchService {

    /**
     * Passed to the scan rule as a service filter together with the device-name filter.
     */
    public static final String SERVICE_UUID = "000000A0-0000-1000-8000-00805f9b34fb";

    /**
     * The budget refilled on every sighting. From 10, searchTask's decrement reaches -1 on the
     * 11th tick without a sighting, so the target counts as gone about 16.5 s after the last one
     * at the 1500 ms interval.
     */
    public static final int MAX_DISAPPEAR_COUNT = 10; //最大允许消失次数
    public static final int UPDATE_SIGNAL = 3;
    /**
     * Passed to the SignalStrengthTracker constructor.
     */
    public static final int FILTER_STRENGTH_LEVEL = 10;
    /**
     * Period of searchTask in milliseconds, and the delay before its first run.
     */
    public static final int FILTER_INTERVAL = 1500;
    /**
     * True while scanning is wanted, meaning the device is not connected and the search has not
     * been stopped. onScanFinished and searchTask restart scans only while it is set.
     */
    private boolean startScan = false;
    /**
     * Starts true, and also goes back to true on each new target, so the target is absent until
     * the first sighting or connected tick.
     */
    private boolean isDisappeared = true;

    private final SignalStrengthTracker bleSignalTracker = new SignalStrengthTracker("BleSignal", FILTER_STRENGTH_LEVEL);

    /**
     * Maps the target name to the ticks it has left before it is declared gone. A target with no
     * entry has never been seen, or has already timed out. Every access synchronizes on the map
     * itself.
     */
    private final Map<String, Integer> bleControlMap = new HashMap<>();

    /**
     * Last connection status that changeTaskIfStatusChanged acted on, compared against each new
     * reading so the mode only switches on a change.
     */
    private boolean isBleConnected = false;

    private final TaskThread taskThread = new TaskThread();
    /**
     * Keeps registerBleSwitchReceiver and unregisterBleSwitchReceiver from repeating themselves.
     */
    private boolean hasRegisterBle;
    /**
     * Set once a scan has been requested and cleared by onScanFinished or stopBle. scanBle uses it
     * to avoid starting a second scan.
     */
    private boolean hasStartScanBle;

    /**
     * Refills the full budget, and on the first sighting also creates the entry that makes
     * searchTask start counting down.
     */
    private void resetBleAppearedCount() {
        synchronized (bleControlMap) {
            bleControlMap.put(targetBle, MAX_DISAPPEAR_COUNT);
        }
    }

    /**
     * Any exception thrown by the listener is reported as not connected.
     */
    private boolean isBleConnected() {
        try {
            return bleListener != null && bleListener.isConnected();
        } catch (Exception e) {
            LogUtil.d("判断蓝牙连接异常：" + e);
        }

        return false;
    }

    /**
     * Returns -999 when there is no listener or it throws. searchTask adds this value to the
     * tracker unchanged.
     */
    private int getLevel() {
        try {
            if (bleListener != null) {
                return bleListener.getLevel();
            }
        } catch (Exception e) {
            LogUtil.d("获取蓝牙信号异常：" + e);
        }
        return -999;
    }

    /**
     * One tick of presence tracking. Connected ticks always count as present. Disconnected ticks
     * make sure a scan is running, then spend one unit of the target's budget.
     */
    private final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            boolean bleConnected = isBleConnected();
            // forceChange is false here, so the mode only switches when the reading differs from
            // the last one acted on.
            changeTaskIfStatusChanged(false, bleConnected);
            if (bleConnected) {
                //蓝牙已连接，认为目标一直存在
                resetBleAppearedCount();
                isDisappeared = false;

                bleSignalTracker.addSignalStrength(getLevel());
                // Called on every connected tick, so the listener keeps being asked for fresh
                // RSSI.
                startReadLevel();
            } else {
                // Starts a scan that scanBle skipped earlier because the adapter was off, or one
                // that is no longer running.
                if (startScan && !hasStartScanBle && BleManager.getInstance().isBlueEnable()) {
                    startScanBle();
                }
                synchronized (bleControlMap) {
                    //未出现过的目标不进行出现计算
                    if (bleControlMap.containsKey(targetBle)) {
                        int countDown = bleControlMap.get(targetBle) - 1;
                        LogUtil.d("目标ble 出现次数：" + countDown);
                        // Example: an entry at 0 becomes -1 here. The target is dropped and its
                        // signal history is reset. It only returns after a new sighting.
                        if (countDown < 0) {
                            bleControlMap.remove(targetBle);
                            bleSignalTracker.reset();
                            isDisappeared = true; //完全消失，删除追踪map
                        } else {
                            isDisappeared = false;
                            bleControlMap.put(targetBle, countDown);
                        }
                    }
                }
            }

            // Re-queues itself, so ticks continue until stopScan removes this task from the
            // thread.
            taskThread.sendSingleTask(this, FILTER_INTERVAL);
        }
    };

    /**
     * Name of the device being sought. Set by startScan and null after stopScan. It is used as the
     * map key, as the scan-rule name filter and for the suffix match in onLeScan.
     */
    private String targetBle;

    /**
     * Records one reading for the target by refilling its budget and adding the rssi to the
     * tracker. The only scheduling shown is its removal in stopScan.
     */
    private final class ScanTask implements Runnable {
        private int rssi;

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        @Override
        public void run() {
            LogUtil.d("扫描到目标设备->" + targetBle + ", level = " + rssi);
            resetBleAppearedCount();

            bleSignalTracker.addSignalStrength(rssi);
        }
    }
    private ScanTask scanTask = new ScanTask();

    public void setBleListener(CloseRangeSearch.BleListener bleListener) {
        this.bleListener = bleListener;
    }

    /**
     * Supplied by CloseRangeSearch before startScan, and cleared by stopScan.
     */
    private CloseRangeSearch.BleListener bleListener;

    public boolean isDisappeared() {
        return isDisappeared;
    }

    /**
     * Exceptions from the scan setup are logged, so callers on the task thread or in the receiver
     * keep running.
     */
    private void startScanBle() {
        try {
            scanBle();
        } catch (Exception e) {
            LogUtil.d("蓝牙扫描异常:" + e);
        }
    }

    /**
     * Starts a 30 s scan filtered by name and service UUID, unless one is already running. If the
     * adapter is still off after the enable request, nothing starts here. searchTask starts the
     * scan on a later tick, once the adapter is on.
     */
    private void scanBle() {
        if (!BleManager.getInstance().isBlueEnable()) {
            //尝试打开蓝牙
            BleManager.getInstance().enableBluetooth();
        }
        if(hasStartScanBle) {
            LogUtil.d("蓝牙已开启扫描，不重复开启");
            return;
        }
        if (BleManager.getInstance().isBlueEnable()) {
            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setAutoConnect(false)
                    .setScanTimeOut(30 * 1000)
                    .setDeviceName(true, targetBle)
                    .setServiceUuid(SERVICE_UUID)
                    .build();
            BleManager.getInstance().initScanRule(scanRuleConfig);

            stopBle();
            LogUtil.d("准备扫描蓝牙:" + targetBle);
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    if (success) {
                        LogUtil.d("开启扫描成功");
                    } else {
                        LogUtil.d("开启扫描失败");
                    }
                }

                @Override
                public void onLeScan(BleDevice bleDevice) {
                    super.onLeScan(bleDevice);
                    if (bleDevice == null) {
                        return;
                    }
                    String deviceName = bleDevice.getName();
                    if (bleDevice != null && deviceName != null) {
                        int level = bleDevice.getRssi();
                        if (BuildConfig.DEBUG) {
                            LogUtil.d("扫描到其他设备-> deviceName = " + deviceName + ", mac = " + bleDevice.getMac() + ", level = " + level);
                        }
                        // A device counts as the target only if its name starts with T10_BT_ and
                        // ends with the last four characters of targetBle. For example, targetBle
                        // XY1234 matches T10_BT_1234 but not T10_BT_9999. targetBle needs at least
                        // four characters for substring to succeed.
                        if (!deviceName.startsWith("T10_BT_")
                                || !deviceName.endsWith(targetBle.substring(targetBle.length() - 4))) {
                            return;
                        }

                        LogUtil.d("扫描到目标设备->" + bleDevice.getMac() + ", level = " + level + ", deviceName = " + deviceName);
                        resetBleAppearedCount();

                        bleSignalTracker.addSignalStrength(level);
                    }
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    LogUtil.d("ble scan finish");
                    // The flag is cleared first so the next scanBle call gets past its duplicate
                    // check. While scanning is still wanted, a new scan starts at most 3 s later
                    // (searchTask may start it on an earlier tick).
                    hasStartScanBle = false;
                    if (startScan) {
                        delayToScanBle();
                    }
                }

                @Override
                public void onScanning(BleDevice result) {
                }
            });
            // Set as soon as the scan is requested, whatever onScanStarted later reports.
            hasStartScanBle = true;
        }
    }

    /**
     * Retries after 3 s on taskThread, through the exception-catching wrapper.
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
     * Cancels only a scan this service started, then clears the flag so scanBle can start again.
     */
    private void stopBle() {
        if (!hasStartScanBle) {
            LogUtil.d("蓝牙未开始扫描，不处理");
            return;
        }

        LogUtil.d("停止蓝牙扫描");
        BleManager.getInstance().cancelScan(false);
        hasStartScanBle = false;
    }

    /**
     * Listens for adapter state changes. Turning on schedules a scan 3 s later, and turning off
     * cancels the current scan so the flag does not stay set.
     */
    public final BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        LogUtil.d("蓝牙已打开");
                        delayToScanBle();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogUtil.d("蓝牙正在关闭");
                        stopBle();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        LogUtil.d("蓝牙已关闭");
                        break;
                }
            }
        }
    };

    /**
     * Passing the current target again returns at once and keeps the running state. stopScan nulls
     * targetBle, so the same name can be started again after a stop.
     */
    public void startScan(String targetBle) {
        if (TextUtils.equals(targetBle, this.targetBle)) {
            return;
        }

        // Resets presence, the countdown and signal history before the new target is stored, so no
        // reading from the old target carries over.
        isDisappeared = true;
        synchronized (bleControlMap) {
            bleControlMap.clear();
        }
        bleSignalTracker.reset();
        this.targetBle = targetBle;

        // Forces a mode choice from the current connection status, even if the cached status
        // already matches.
        startTask();
        synchronized (taskThread) {
            // Sets up the thread before searchTask is queued. stopScan releases it, so every new
            // target initialises it again.
            taskThread.init("BleSearchThread");
            taskThread.sendSingleTask(searchTask, FILTER_INTERVAL);
        }
    }

    private void startTask() {
        changeTaskIfStatusChanged(true, isBleConnected());
    }

    /**
     * forceChange bypasses the "no change" check; startTask uses it for the first choice.
     * Connected means RSSI reads and no scan. Disconnected means scanning is wanted and a scan is
     * started.
     */
    private void changeTaskIfStatusChanged(boolean forceChange, boolean newStatus) {
        if (!forceChange && isBleConnected == newStatus) {
            LogUtil.d("当前蓝牙状态没变化：" + isBleConnected);
            return;
        }
        isBleConnected = newStatus; //蓝牙状态变化，切换读取信号方式
        if (isBleConnected) {
            startScan = false;
            startReadLevel();
            stopBle();
        } else {
            startScan = true;
            startScanBle();
        }
    }

    /**
     * Exceptions from the listener are logged and ignored.
     */
    private void startReadLevel() {
        try {
            if (bleListener != null) {
                bleListener.startReadRssi();
            }
        } catch (Exception e) {
            LogUtil.d("读取蓝牙信号异常：" + e);
        }
    }

    private void registerBleSwitchReceiver(Context context) {
        if(hasRegisterBle) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(mBluetoothStateReceiver, filter);
            LogUtil.d("注册蓝牙状态广播");
        } catch (Exception e){
            LogUtil.d("注册蓝牙状态广播异常:" + e);
        }

        // Set after the try block, so it is set even when registerReceiver throws.
        hasRegisterBle = true;
    }

    private void unregisterBleSwitchReceiver(Context context) {
        if(!hasRegisterBle) {
            return;
        }
        try {
            context.unregisterReceiver(mBluetoothStateReceiver);
            LogUtil.d("反注册蓝牙状态广播");
        } catch (Exception e){
            LogUtil.d("反注册蓝牙状态广播异常:" + e);
        }
        hasRegisterBle = false;
    }

    /**
     * Uses only the tracker's last level. After a reset this is whatever the tracker reports with
     * no readings.
     */
    public int getDistance() {
        return BleDistance.getDistance(bleSignalTracker.getLastLevel());
    }

    /**
     * startScan is cleared first, so a scan that finishes later does not queue another one. The
     * listener and target are dropped, so this instance needs setBleListener and startScan again.
     */
    public void stopScan() {
        startScan = false;
        bleListener = null;

        isBleConnected = false;
        stopBle();
        synchronized (bleControlMap) {
            bleControlMap.clear();
        }
        targetBle = null;
        bleSignalTracker.reset();
        isDisappeared = true;
        // Removes the pending tasks before releasing the thread that runs them.
        synchronized (taskThread) {
            taskThread.removeTask(searchTask);
            taskThread.removeTask(scanTask);
            taskThread.release();
        }
    }

    /**
     * Delegates to the tracker. The result is one of the SignalStrengthTracker trend constants
     * that CloseRangeSearch compares.
     */
    public int getSignalTrend() {
        return bleSignalTracker.getSignalTrend();
    }

    public void resetTrend() {
        bleSignalTracker.resetTrend();
    }
}
