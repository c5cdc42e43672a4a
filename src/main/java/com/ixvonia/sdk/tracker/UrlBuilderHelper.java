/*
 * Sets the builder's URL to the environment's base URL followed by a path and an IMEI; the
 * overload with fewer arguments supplies a fresh builder for each part.
 */
package com.ixvonia.sdk.tracker;

import com.ixvonia.net.NetClient;
import com.ixvonia.net.NetClientBuilder;
import com.ixvonia.sdk.tracker.base.ServiceEnvironment;

public final class UrlBuilderHelper {
    public static NetClientBuilder buildUrl(ServiceEnvironment SERVICE_ENVIRONMENT, StringBuilder sb, String path, String imei, NetClientBuilder builder) {
        // No separator is added, so path must end where the IMEI should begin, and any text
        // already in sb becomes a prefix of the URL.
        String string = sb.append(SERVICE_ENVIRONMENT.getBASE_URL()).append(path).append(imei).toString();
        Object result = builder.url(string);
        return (NetClientBuilder) result;
    }

    /** The form DeviceClientImpl calls: a fresh StringBuilder and a fresh NetClient builder. */
    public static NetClientBuilder buildUrl(ServiceEnvironment SERVICE_ENVIRONMENT, String path, String imei) {
        return buildUrl(SERVICE_ENVIRONMENT, new StringBuilder(), path, imei, NetClient.builder());
    }
}
