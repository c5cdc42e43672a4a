/*
 * Receives one scan-and-connect run in order: onScanStarted, onLeScan and onScanning for the first
 * matching device, and onScanFinished. Then come onStartConnect and either onConnectSuccess or
 * onConnectFail. onDisConnected follows only after a successful connection.
 */
package com.ixvonia.sdk.tracker.task.tools.ble.callback;

import android.bluetooth.BluetoothGatt;

import com.ixvonia.sdk.tracker.task.tools.ble.data.BleDevice;
import com.ixvonia.sdk.tracker.task.tools.ble.exception.BleException;

/**
 * 扫描到第一个符合规则的设备后停止扫描并连接它，都在主线程回调。
 * onScanFinished 给出扫到的设备，没扫到时为 null（此时不会再连接）。
 */
public abstract class BleScanAndConnectCallback {

    public abstract void onScanStarted(boolean success);

    public void onLeScan(BleDevice bleDevice) {
    }

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(BleDevice scanResult);

    public abstract void onStartConnect();

    /**
     * The exception code is the GATT status, or -1 when the platform returned no gatt.
     */
    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /**
     * @param isActiveDisConnected 是否是本端主动调用 disconnect 断开的
     */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
