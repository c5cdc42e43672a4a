// Stand-in for the whty eSIM/BLE vendor SDK (not on Maven Central, device hardware): only the members the app calls; there is no device here.
package com.whty.ble;

public interface NzBleCallback {
    void onConnectionStateChange(int state);

    void onMsgBack(String pacName, String appName);

    void onMsgWrite(int state);

    void onMsgBack(byte[] bytes);
}
