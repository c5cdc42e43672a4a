package com.lanrotor.lansatra.http.utils;

import com.ixvonia.sdk.core.domain.BaseURLManager;

/**
 * Server address of the tracker requests: the base URL chosen by BaseURLManager when this class
 * is first used.
 */
public class IP {

    public static String BASE_URL = BaseURLManager.getReserveBaseUrl().getBaseUrl();
}
