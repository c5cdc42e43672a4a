// Stand-in for the Honor push SDK (not on Maven Central, push service): only the members the app calls; there is no Honor push service here.
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorMessage);
}
