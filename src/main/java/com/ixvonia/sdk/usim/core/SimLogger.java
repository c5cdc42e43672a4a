/*
 * Supplies credentials, identity and debug state together with logging, and getCountryCode returns
 * null unless an implementation overrides it.
 */
package com.ixvonia.sdk.usim.core;

import com.ixvonia.sdk.usim.core.bean.AuthorizeBean;

public interface SimLogger {
    AuthorizeBean getAuthorizeBean();

    String getAppKey();

    String getAppSecret();

    String getDeviceId();

    String getToken();

    String getUid();

    String getUserId();

    void log(String str, int i, boolean z);

    boolean isDebugMode();

    default String getCountryCode() {
        return null;
    }
}
