/*
 * Carries a result back as one string on success or an error string on failure.
 */
package com.lanrotor.lansatra;

public interface GranwinCallback {
    void onSuccess(String data);
    void onFail(String error);
}
