/*
 * Request body holding one device mac passed in at construction.
 */
package com.lanrotor.lansatra.bean.request;

// mac 即 sn
public class BindRequest {

    public String mac;

    public BindRequest(String mac) {
        this.mac = mac;
    }
}
