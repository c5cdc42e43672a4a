/*
 * Runs Bluetooth LE scans through one shared singleton. scan and scanAndConnect each stop any
 * running scan, swap in their callback and call startScanInternal, which starts the platform scan
 * and sets a timeout from the scan rules. Results pass through onDeviceFound, which filters by
 * name and records devices by MAC. It then either reports them or stops the scan and hands the
 * first match to a new BleBluetooth. BleBluetooth adds itself here through addBleBluetooth once
 * connected and leaves through removeBleBluetooth, and lookups, RSSI reads and disconnects go
 * through that registry. User callbacks are posted to the main looper.
 */
package com.ixvonia.sdk.tracker.task.tools.ble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.ixvonia.sdk.tracker.task.tools.ble.bluetooth.BleBluetooth;
import com.ixvonia.sdk.tracker.task.tools.ble.callback.BleRssiCallback;
import com.ixvonia.sdk.tracker.task.tools.ble.callback.BleScanAndConnectCallback;
import com.ixvonia.sdk.tracker.task.tools.ble.callback.BleScanCallback;
import com.ixvonia.sdk.tracker.task.tools.ble.data.BleDevice;
import com.ixvonia.sdk.tracker.task.tools.ble.scan.BleScanRuleConfig;
import com.ixvonia.sdk.tracker.task.tools.ble.utils.BleLruHashMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 蓝牙管理：按 initScanRule 设置的规则扫描、扫描并连接、读取信号强度，并保存已连接的设备。
 * 同一时间只进行一次扫描；回调都在主线程。
 * 已连接设备可按 mac、广播名或 BleDevice.pName 查找（追踪器的广播名就是 IMEI）。
 */
@SuppressLint("MissingPermission")
public class BleManager {

    /**
     * Size limit passed to BleLruHashMap for the connected-device registry.
     */
    private static final int DEFAULT_MAX_MULTIPLE_DEVICE = 7;

    public static final BleManager instance = new BleManager();

    public static BleManager getInstance() {
        return instance;
    }

    /**
     * User callbacks and the scan timeout are posted here, so they run on the main thread in the
     * order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Connected devices keyed by BleDevice.getMac. Only addBleBluetooth and removeBleBluetooth
     * change it, and both run under the manager lock.
     */
    private final BleLruHashMap<String, BleBluetooth> connectedMap = new BleLruHashMap<>(DEFAULT_MAX_MULTIPLE_DEVICE);
    /**
     * Devices seen in the current scan, keyed by MAC in first-seen order. A later result for the
     * same MAC replaces the value but keeps its position.
     */
    private final Map<String, BleDevice> scanResults = new LinkedHashMap<>();
    private Application context;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Default rules until initScanRule runs. startScanInternal, matchName and the connect step
     * read whichever rules are set at that moment.
     */
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();

    // 当前这次扫描
    private ScanCallback currentScanCallback;
    /**
     * At most one of currentScan and currentScanAndConnect is set, because each entry point first
     * stops the previous scan, which clears both, before setting its own.
     */
    private BleScanCallback currentScan;
    private BleScanAndConnectCallback currentScanAndConnect;
    /**
     * A single Runnable instance, so stopScanInternal can cancel a pending timeout with
     * removeCallbacks. When it fires, the scan stops and its callback receives the collected
     * results.
     */
    private final Runnable scanTimeoutTask = () -> stopScanInternal(true);

    private BleManager() {
    }

    /**
     * Must run before any scan. Without it the adapter stays null, isBlueEnable is false and each
     * scan reports onScanStarted(false) followed by an empty finish.
     */
    public void init(Application app) {
        // A null app leaves any earlier context and adapter in place.
        if (app == null) return;
        context = app;
        BluetoothManager bluetoothManager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
    }

    public boolean isBlueEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void enableBluetooth() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.enable();
        }
    }

    public void initScanRule(BleScanRuleConfig config) {
        // A null config is ignored and the previous rules stay.
        if (config != null) {
            this.scanRuleConfig = config;
        }
    }

    /**
     * 扫描，正在进行的上一次扫描被停止时不给它回调 onScanFinished
     */
    public void scan(BleScanCallback callback) {
        scan(false, callback);
    }

    /**
     * @param notifyPrevious 正在进行的上一次扫描被停止时，是否给它回调 onScanFinished
     */
    public void scan(boolean notifyPrevious, BleScanCallback callback) {
        // A null callback returns before touching the running scan, so that scan keeps going.
        if (callback == null) return;
        synchronized (this) {
            // Stopping the old scan and setting the new callback under one lock leaves no moment
            // where another thread sees the old scan stopped but the new callback not yet set.
            stopScanInternal(notifyPrevious);
            currentScan = callback;
        }
        // Called outside the lock. startScanInternal takes the lock itself for the short sections
        // that touch shared state.
        startScanInternal();
    }

    /**
     * 扫描到第一个符合规则的设备即停止扫描并连接，连接参数 autoConnect 取自扫描规则
     */
    public void scanAndConnect(BleScanAndConnectCallback callback) {
        if (callback == null) return;
        synchronized (this) {
            // The replaced scan, of either kind, is stopped without an onScanFinished report.
            stopScanInternal(false);
            currentScanAndConnect = callback;
        }
        startScanInternal();
    }

    /**
     * @param notifyFinished 是否给被停止的扫描回调 onScanFinished
     */
    public void cancelScan(boolean notifyFinished) {
        stopScanInternal(notifyFinished);
    }

    public boolean isConnected(BleDevice bleDevice) {
        // Matches by MAC only, unlike the String overload, which also accepts names.
        return bleDevice != null && findBleBluetooth(bleDevice.getMac()) != null;
    }

    /**
     * @param key mac、设备广播名或 pName
     */
    public boolean isConnected(String key) {
        return getConnectedDevice(key) != null;
    }

    public BleDevice getConnectedDevice(String key) {
        BleBluetooth bleBluetooth = findBleBluetooth(key);
        return bleBluetooth == null ? null : bleBluetooth.getDevice();
    }

    public void disconnect(BleDevice bleDevice) {
        if (bleDevice == null) return;
        BleBluetooth bleBluetooth = findBleBluetooth(bleDevice.getMac());
        if (bleBluetooth != null) {
            bleBluetooth.disconnect();
        }
    }

    public void readRssi(BleDevice bleDevice, BleRssiCallback callback) {
        if (callback == null) return;
        BleBluetooth bleBluetooth = bleDevice == null ? null : findBleBluetooth(bleDevice.getMac());
        // Without a registered connection, the failure is posted with code -1 rather than thrown,
        // so the caller still gets its answer on the main thread.
        if (bleBluetooth == null) {
            mainHandler.post(() -> callback.onRssiFailure(
                    new com.ixvonia.sdk.tracker.task.tools.ble.exception.BleException(-1, "This device not connect!")));
            return;
        }
        bleBluetooth.readRssi(callback);
    }

    public void removeRssiCallback(BleDevice bleDevice) {
        if (bleDevice == null) return;
        BleBluetooth bleBluetooth = findBleBluetooth(bleDevice.getMac());
        if (bleBluetooth != null) {
            bleBluetooth.removeRssiCallback();
        }
    }

    public synchronized void addBleBluetooth(BleBluetooth bleBluetooth) {
        // A later connection with the same MAC replaces the earlier entry.
        connectedMap.put(bleBluetooth.getDevice().getMac(), bleBluetooth);
    }

    public synchronized void removeBleBluetooth(BleBluetooth bleBluetooth) {
        String mac = bleBluetooth.getDevice().getMac();
        // Identity check, so an older BleBluetooth for the same MAC that disconnects late cannot
        // remove the newer connection stored in its place.
        if (connectedMap.get(mac) == bleBluetooth) {
            connectedMap.remove(mac);
        }
    }

    private synchronized BleBluetooth findBleBluetooth(String key) {
        if (key == null) return null;
        // Linear search that returns the first entry whose MAC matches ignoring case, or whose
        // advertised name or pName matches exactly, including case.
        for (BleBluetooth bleBluetooth : connectedMap.values()) {
            BleDevice device = bleBluetooth.getDevice();
            if (key.equalsIgnoreCase(device.getMac()) || key.equals(device.getName())
                    || key.equals(device.getPName())) {
                return bleBluetooth;
            }
        }
        return null;
    }

    private void startScanInternal() {
        // A missing adapter or scanner, or Bluetooth being off, skips the start with started false
        // and takes the failure path below.
        BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        boolean started = false;
        if (scanner != null && isBlueEnable()) {
            // One filter per configured service UUID. With no UUIDs the list is empty, the
            // platform reports every device, and filtering is left to matchName.
            List<ScanFilter> filters = new ArrayList<>();
            UUID[] uuids = scanRuleConfig.getServiceUuids();
            if (uuids != null) {
                for (UUID uuid : uuids) {
                    filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
                }
            }
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            // A fresh callback object for each scan. onDeviceFound compares it with
            // currentScanCallback, so results still arriving from a stopped scan are dropped.
            ScanCallback scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    onDeviceFound(this, result);
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    for (ScanResult result : results) {
                        onDeviceFound(this, result);
                    }
                }

                @Override
                public void onScanFailed(int errorCode) {
                    // A platform failure ends the scan and delivers whatever was collected so far.
                    stopScanInternal(true);
                }
            };
            synchronized (this) {
                // Results from the previous scan are cleared before the new scan can report any.
                scanResults.clear();
                currentScanCallback = scanCallback;
            }
            try {
                scanner.startScan(filters, settings, scanCallback);
                started = true;
            } catch (Exception e) {
                // If startScan throws, the callback is dropped so that a later stop does not try
                // to stop a scan that never began.
                synchronized (this) {
                    currentScanCallback = null;
                }
            }
        }
        // Callbacks are copied into locals, so the posted lambda reports to the callers of this
        // scan even if a later call replaces the fields.
        BleScanCallback scan = currentScan;
        BleScanAndConnectCallback scanAndConnect = currentScanAndConnect;
        boolean success = started;
        mainHandler.post(() -> {
            if (scan != null) scan.onScanStarted(success);
            if (scanAndConnect != null) scanAndConnect.onScanStarted(success);
        });
        // On failure, the started report with false and then the finish report are posted in that
        // order, with an empty list for scan and null for scanAndConnect. The fields are cleared
        // so a later stop does not report this scan again.
        if (!started) {
            synchronized (this) {
                currentScan = null;
                currentScanAndConnect = null;
            }
            mainHandler.post(() -> {
                if (scan != null) scan.onScanFinished(new ArrayList<>());
                if (scanAndConnect != null) scanAndConnect.onScanFinished(null);
            });
            return;
        }
        // There is no timeout when the configured value is 0 or less. For example, 10000 posts
        // scanTimeoutTask to stop the scan and deliver the results after 10 seconds.
        if (scanRuleConfig.getScanTimeOut() > 0) {
            mainHandler.postDelayed(scanTimeoutTask, scanRuleConfig.getScanTimeOut());
        }
    }

    /**
     * With no configured names, every device matches, including unnamed ones. Otherwise an unnamed
     * device never matches, null rules are skipped, and fuzzy mode tests for a substring instead
     * of equality: rule TRK matches name TRK-01 only when fuzzy.
     */
    private boolean matchName(String name) {
        String[] names = scanRuleConfig.getDeviceNames();
        if (names == null || names.length == 0) return true;
        if (name == null) return false;
        for (String rule : names) {
            if (rule == null) continue;
            if (scanRuleConfig.isFuzzy() ? name.contains(rule) : name.equals(rule)) return true;
        }
        return false;
    }

    private void onDeviceFound(ScanCallback from, ScanResult result) {
        if (result == null || result.getDevice() == null) return;
        // The name advertised in this scan record takes priority over the name the system has
        // cached for the device.
        String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                ? result.getScanRecord().getDeviceName() : result.getDevice().getName();
        if (!matchName(name)) return;
        BleDevice bleDevice = new BleDevice(result.getDevice(), result.getRssi(),
                result.getScanRecord() == null ? null : result.getScanRecord().getBytes(),
                result.getTimestampNanos());
        BleScanCallback scan;
        BleScanAndConnectCallback scanAndConnect;
        boolean isNew;
        synchronized (this) {
            // Checked under the same lock as the map update, so a result from a replaced or
            // stopped scan never lands in the new scan's results.
            if (from != currentScanCallback) return;
            // Repeated results for one MAC update the stored device. onLeScan fires for each
            // result, onScanning only for the first.
            isNew = !scanResults.containsKey(bleDevice.getMac());
            scanResults.put(bleDevice.getMac(), bleDevice);
            scan = currentScan;
            scanAndConnect = currentScanAndConnect;
        }
        if (scan != null) {
            mainHandler.post(() -> {
                scan.onLeScan(bleDevice);
                if (isNew) scan.onScanning(bleDevice);
            });
        } else if (scanAndConnect != null) {
            // The callback and the platform scan are cleared under one lock, so only the first
            // matching result takes this path. Later results fail the currentScanCallback check.
            synchronized (this) {
                // 第一个符合的设备：停止扫描后连接
                currentScanAndConnect = null;
                stopScanInternal(false);
            }
            // The connection starts on the main thread after the three scan reports, using the
            // context from init and autoConnect from the current rules.
            mainHandler.post(() -> {
                scanAndConnect.onLeScan(bleDevice);
                scanAndConnect.onScanning(bleDevice);
                scanAndConnect.onScanFinished(bleDevice);
                new BleBluetooth(bleDevice).connect(context, scanRuleConfig.isAutoConnect(), scanAndConnect);
            });
        }
    }

    /**
     * Shared by every stop path. It cancels any pending timeout, stops the platform scan if one is
     * running, clears both callbacks and, when asked, posts onScanFinished with a copy of the
     * collected devices, or null for scanAndConnect.
     */
    private synchronized void stopScanInternal(boolean notifyFinished) {
        mainHandler.removeCallbacks(scanTimeoutTask);
        ScanCallback scanCallback = currentScanCallback;
        currentScanCallback = null;
        if (scanCallback != null && bluetoothAdapter != null) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            try {
                if (scanner != null) scanner.stopScan(scanCallback);
            } catch (Exception ignored) {
                // 蓝牙已关闭时 stopScan 会抛异常，扫描本身已停止
            }
        }
        BleScanCallback scan = currentScan;
        BleScanAndConnectCallback scanAndConnect = currentScanAndConnect;
        // Copied now, so the delivered list is unaffected when the next scan clears scanResults.
        List<BleDevice> results = new ArrayList<>(scanResults.values());
        currentScan = null;
        currentScanAndConnect = null;
        if (notifyFinished) {
            mainHandler.post(() -> {
                if (scan != null) scan.onScanFinished(results);
                if (scanAndConnect != null) scanAndConnect.onScanFinished(null);
            });
        }
    }
}
