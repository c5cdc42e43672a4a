package com.lanrotor.lansatra.http.utils;

import com.ixvonia.sdk.core.domain.BaseURLManager;

/**
 * Server address of the tracker requests: the base URL chosen by BaseURLManager when this class
 * is first used.
 */
public class IP {

    public static String BASE_URL = BaseURLManager.getReserveBaseUrl().getBaseUrl();

    /** The tracker server's web pages (the shared location page). */
    public static String BASE_H5_URL = BASE_URL + "uclgwh5/";
}
