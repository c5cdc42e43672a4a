package com.lanrotor.lansatra.bean.request;

/**
 * Body of renaming a device: its mac and the new nickname.
 */
public class UpdateDeviceNameRequest {

    public String mac;

    public String deviceNickName;
}
