// Stand-in for the whty eSIM/BLE vendor SDK (not on Maven Central, device hardware): only the members the app calls; there is no device here.
package com.whty.lpalibrary.general.callback;

public interface ILogCallback {
    void e(String tag, String msg);
}
