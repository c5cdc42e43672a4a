// Stand-in for the Youzan SDK (not on Maven Central, e-commerce WebView host): only the members the app uses.
package com.youzan.androidsdk;

/** Result of YouzanSDK.yzlogin. */
public interface YzLoginCallback {
    void onSuccess(YouzanToken token);

    void onFail(String msg);
}
