package com.lanrotor.lansatra.bean.request;

import java.util.Map;

/**
 * Body of the device property update: the props to set (name to value) for the device with this
 * mac; type 0 is a plain property write.
 */
public class SetDevicePropsRequest {

    private String mac;
    private int type;
    private Map<String, Object> data;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
