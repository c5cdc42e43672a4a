/*
 * Token access keyed by a type string; refreshToken reports its outcome through RefreshCallback's
 * boolean.
 */
package com.ixvonia.sdk.tracker.tracker;

public interface IExternalTokenInterface {

    String getAccessToken(String type);

    String getLoginCustomerId(String type);

    void refreshToken(String type, RefreshCallback refreshCallback);
}
