package com.ixvonia.sdk.tracker.task.tools.ble.data;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/**
 * One device found by a BLE scan: the platform device, the signal strength and raw scan record
 * at the time it was seen, and a display name the app may set on top of the advertised one.
 */
public class BleDevice {
    private final BluetoothDevice mDevice;
    private final int mRssi;
    private final byte[] mScanRecord;
    private final long mTimestampNanos;
    private String pName;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.mDevice = device;
        this.mRssi = rssi;
        this.mScanRecord = scanRecord;
        this.mTimestampNanos = timestampNanos;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    @SuppressLint("MissingPermission")
    public String getName() {
        return mDevice == null ? null : mDevice.getName();
    }

    public String getMac() {
        return mDevice == null ? null : mDevice.getAddress();
    }

    public int getRssi() {
        return mRssi;
    }

    public byte[] getScanRecord() {
        return mScanRecord;
    }

    public long getTimestampNanos() {
        return mTimestampNanos;
    }

    public String getPName() {
        return pName;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }
}
