package com.lanrotor.lansatra.bean.response;

import com.ixvonia.sdk.pet.bean.BaseResult;

import java.util.Map;

/**
 * Answer of the device property query: the device's props, name to value.
 */
public class QueryDevicePropsResponse extends BaseResult {

    private Map<String, Object> info;

    public Map<String, Object> getInfo() {
        return info;
    }
}
