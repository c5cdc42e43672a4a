// Stand-in for the whty eSIM/BLE vendor SDK (not on Maven Central, device hardware): only the members the app calls; there is no device here.
// Connecting never finds the device: the callback hears DEVICE_NOT_SCANNED (the app's
// BTStateEnum code 1000003), connectionState stays "not connected" (0), writes answer nothing.
package com.whty.ble;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NzBleSdk {
    static final int STATE_NOT_CONNECTED = 0;
    static final int DEVICE_NOT_SCANNED = 1000003;
    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "NzBleSdk-callbacks");
        t.setDaemon(true);
        return t;
    });

    private volatile NzBleCallback callback;
    private int connectTimeoutSeconds = 15;

    public NzBleSdk() {
    }

    /** Where connection state changes are reported (set by the profile manager that owns this SDK). */
    public void setCallback(NzBleCallback callback) {
        this.callback = callback;
    }

    public int getConnectionState() {
        return STATE_NOT_CONNECTED;
    }

    public void setSdkParams(boolean autoReconnect, boolean keepAlive, int idleSeconds) {
    }

    public void setConnectTimeout(int seconds) {
        this.connectTimeoutSeconds = seconds;
    }

    public void connect(String name, String pin) {
        reportNotFound();
    }

    public void connect() {
        reportNotFound();
    }

    public void closeBle() {
    }

    /** Sends a command and waits for the answer: with no device there is none (null). */
    public byte[] writeSync(byte[] data) {
        return null;
    }

    private void reportNotFound() {
        CALLBACKS.execute(() -> {
            NzBleCallback cb = callback;
            if (cb != null) cb.onConnectionStateChange(DEVICE_NOT_SCANNED);
        });
    }
}
