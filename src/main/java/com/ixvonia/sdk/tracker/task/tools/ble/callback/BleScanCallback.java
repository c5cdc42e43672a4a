/*
 * Receives a BLE scan's start result, the devices it finds, and the result list once it finishes;
 * only onLeScan has a default empty body.
 */
package com.ixvonia.sdk.tracker.task.tools.ble.callback;

import com.ixvonia.sdk.tracker.task.tools.ble.data.BleDevice;

import java.util.List;

/**
 * 扫描回调，都在主线程回调。
 * onLeScan 每收到一个符合规则的广播包回调一次，onScanning 每个设备只在首次发现时回调一次。
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public void onLeScan(BleDevice bleDevice) {
    }

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
