/*
 * Builds a network request by joining the environment's base URL and a path into the URL, then
 * attaching a map as the request parameters.
 */
package com.ixvonia.sdk.tracker;

import com.ixvonia.net.NetClient;
import com.ixvonia.net.NetClientBuilder;
import com.ixvonia.sdk.tracker.base.ServiceEnvironment;

import java.util.HashMap;

public final class ParamsUrlBuilder {

     public static NetClientBuilder buildUrlWithParams(ServiceEnvironment SERVICE_ENVIRONMENT, StringBuilder sb, String path, NetClientBuilder builder, HashMap hashMap) {
          Object result = builder.url(sb.append(SERVICE_ENVIRONMENT.getBASE_URL()).append(path).toString()).params(hashMap);
          return (NetClientBuilder) result;
     }

     /** The form DeviceClientImpl calls: a fresh StringBuilder and a fresh NetClient builder. */
     public static NetClientBuilder buildUrlWithParams(ServiceEnvironment SERVICE_ENVIRONMENT, String path, HashMap hashMap) {
          return buildUrlWithParams(SERVICE_ENVIRONMENT, new StringBuilder(), path, NetClient.builder(), hashMap);
     }
}
