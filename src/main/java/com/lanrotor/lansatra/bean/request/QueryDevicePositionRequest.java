/*
 * Request body for one device position query, pairing a mac with a language string, both set at
 * construction.
 */
package com.lanrotor.lansatra.bean.request;

public class QueryDevicePositionRequest {

    public String mac;

    public String lang;

    public QueryDevicePositionRequest(String mac, String lang) {
        this.mac = mac;
        this.lang = lang;
    }
}
