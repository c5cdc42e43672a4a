/*
 * Request body pairing a device mac with a language string, both set at construction.
 */
package com.lanrotor.lansatra.bean.request;

public class GetFenceRequest {

    public String mac;

    public String lang;

    public GetFenceRequest(String mac, String lang) {
        this.mac = mac;
        this.lang = lang;
    }
}
