/*
 * Manages one GATT connection for a scanned BleDevice. connect opens it through the platform, but
 * the connection counts as successful only once service discovery succeeds. At that point it
 * registers with BleManager, and any disconnect unregisters it and closes the gatt. The connected
 * flag decides whether a disconnect is reported as onDisConnected or as a connect failure. Only
 * one RSSI read callback is held at a time, and callbacks are posted to the main looper.
 */
package com.ixvonia.sdk.tracker.task.tools.ble.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ixvonia.sdk.tracker.task.tools.ble.BleManager;
import com.ixvonia.sdk.tracker.task.tools.ble.callback.BleRssiCallback;
import com.ixvonia.sdk.tracker.task.tools.ble.callback.BleScanAndConnectCallback;
import com.ixvonia.sdk.tracker.task.tools.ble.data.BleDevice;
import com.ixvonia.sdk.tracker.task.tools.ble.exception.BleException;

/**
 * 一个设备的 GATT 连接。连接成功（服务发现完成）后登记到 BleManager，断开后移除并关闭 gatt。
 * 回调都切到主线程。
 */
@SuppressLint("MissingPermission")
public class BleBluetooth {

    // code of failures that carry no GATT status
    private static final int ERROR_CODE_OTHER = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BleDevice bleDevice;
    private BluetoothGatt bluetoothGatt;
    private BleScanAndConnectCallback connectCallback;
    private BleRssiCallback rssiCallback;
    private boolean connected = false;
    /**
     * Set by disconnect and reset by connect and by successful discovery. Passed to onDisConnected
     * to tell a disconnect requested here from any other.
     */
    private boolean isActiveDisconnect = false;

    public BleBluetooth(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public BleDevice getDevice() {
        return bleDevice;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Replaces any earlier callback and clears the active-disconnect flag before connecting.
     * Returns the gatt, or null after posting onConnectFail with code -1.
     */
    public synchronized BluetoothGatt connect(Context context, boolean autoConnect, BleScanAndConnectCallback callback) {
        this.connectCallback = callback;
        this.isActiveDisconnect = false;
        if (callback != null) {
            mainHandler.post(callback::onStartConnect);
        }
        BluetoothDevice device = bleDevice.getDevice();
        // From API 23 the LE transport is requested explicitly. Earlier versions use the
        // platform's default connectGatt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bluetoothGatt = device.connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            bluetoothGatt = device.connectGatt(context, autoConnect, gattCallback);
        }
        if (bluetoothGatt == null) {
            onConnectFail(new BleException(ERROR_CODE_OTHER, "GATT connect exception occurred!"));
        }
        return bluetoothGatt;
    }

    /**
     * 主动断开，断开回调里 isActiveDisConnected 为 true
     */
    public synchronized void disconnect() {
        // The flag is set before the call, so the disconnect callback that follows sees it. With
        // no gatt, only the flag changes.
        isActiveDisconnect = true;
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
    }

    public synchronized void readRssi(BleRssiCallback callback) {
        // A new read replaces any pending callback. If readRemoteRssi cannot start the read, the
        // field is cleared and the failure is posted at once.
        rssiCallback = callback;
        if (bluetoothGatt == null || !bluetoothGatt.readRemoteRssi()) {
            rssiCallback = null;
            if (callback != null) {
                mainHandler.post(() -> callback.onRssiFailure(
                        new BleException(ERROR_CODE_OTHER, "gatt readRemoteRssi fail")));
            }
        }
    }

    public synchronized void removeRssiCallback() {
        rssiCallback = null;
    }

    private void onConnectFail(BleException exception) {
        BleScanAndConnectCallback callback = connectCallback;
        if (callback != null) {
            mainHandler.post(() -> callback.onConnectFail(bleDevice, exception));
        }
    }

    private synchronized void closeGatt() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Keeps the gatt the platform passes in, so later disconnect, close and RSSI calls use
            // it.
            bluetoothGatt = gatt;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // 连接建立后先发现服务，服务发现完成才算连接成功
                if (!gatt.discoverServices()) {
                    gatt.disconnect();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Unregisters and closes on every disconnect, whether or not the connection ever
                // succeeded.
                BleManager.getInstance().removeBleBluetooth(BleBluetooth.this);
                closeGatt();
                if (connected) {
                    connected = false;
                    BleScanAndConnectCallback callback = connectCallback;
                    boolean active = isActiveDisconnect;
                    if (callback != null) {
                        mainHandler.post(() -> callback.onDisConnected(active, bleDevice, gatt, status));
                    }
                } else {
                    // The connection never reached success, so the disconnect is reported as a
                    // connect failure carrying the GATT status as its code.
                    onConnectFail(new BleException(status, "Gatt Exception Occurred! status " + status));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            bluetoothGatt = gatt;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Also resets the active flag, so a disconnect requested before discovery finished
                // is not reported as active later.
                connected = true;
                isActiveDisconnect = false;
                BleManager.getInstance().addBleBluetooth(BleBluetooth.this);
                BleScanAndConnectCallback callback = connectCallback;
                if (callback != null) {
                    mainHandler.post(() -> callback.onConnectSuccess(bleDevice, gatt, status));
                }
            } else {
                gatt.disconnect();
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            BleRssiCallback callback = rssiCallback;
            // Cleared before delivering, so each read reports once and a callback removed by
            // removeRssiCallback receives nothing.
            rssiCallback = null;
            if (callback == null) return;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mainHandler.post(() -> callback.onRssiSuccess(rssi));
            } else {
                mainHandler.post(() -> callback.onRssiFailure(
                        new BleException(status, "Gatt Exception Occurred! status " + status)));
            }
        }
    };
}
