/*
 * Receives the result of one RSSI read on the main thread, through exactly one of its two methods.
 */
package com.ixvonia.sdk.tracker.task.tools.ble.callback;

import com.ixvonia.sdk.tracker.task.tools.ble.exception.BleException;

/**
 * 读取已连接设备信号强度的回调，在主线程回调
 */
public abstract class BleRssiCallback {

    public abstract void onRssiFailure(BleException exception);

    public abstract void onRssiSuccess(int rssi);
}
