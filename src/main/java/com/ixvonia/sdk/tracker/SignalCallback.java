/*
 * A callback with one no-argument method, which CloseRangeSearcher passes to its Bluetooth scan.
 */
package com.ixvonia.sdk.tracker;

public interface SignalCallback {
    void onScanResult();
}
