/*
 * Single callback reporting, as a boolean, whether a token refresh succeeded.
 */
package com.ixvonia.sdk.tracker.tracker;

public interface RefreshCallback {
    void isRefreshSuccess(boolean isSuccess);
}
