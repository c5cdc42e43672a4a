/*
 * Holds the service base URL in a public static field that is not final, so any caller can
 * reassign it at runtime.
 */
package com.ixvonia.sdk.usim.core;

public final class ApiConfig {
    public static String baseUrl = "https://api.sim-service.example/";
}
