// Stand-in for the whty eSIM/BLE vendor SDK (not on Maven Central, device hardware): only the members the app calls; there is no device here.
package com.whty.lpalibrary.general.callback;

/** Answers of the profile manager; cmd: "00" download, "01" enable, "02" disable, "03" delete, "04" profile list, "05" eid. */
public interface SimplePMCallback {
    void onCompleted(String cmd, String result);

    void onError(String cmd, int errorCode, String errorMsg);
}
